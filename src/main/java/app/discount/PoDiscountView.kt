/*
 * View contract for PoDiscountPresenter; it asks for nothing beyond BaseView.
 */
package app.discount

import app.base.BaseView

interface PoDiscountView : BaseView {

}

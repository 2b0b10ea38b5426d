package app.discount

import app.purchase2.ApplyPoDiscountUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter
import org.koin.core.component.KoinComponent as AppExitHelper

/**
 * Declares no members of its own; behaviour comes from WeakRefPresenter and AppExitHelper.
 */
class PoDiscountPresenter(view: PoDiscountView,
                          private val updateTotalDiscountForCydaNorUseCase: ApplyPoDiscountUseCase) : WeakRefPresenter<PoDiscountView>(view), AppExitHelper {

}

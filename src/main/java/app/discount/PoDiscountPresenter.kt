package app.discount

import app.purchase2.ApplyPoDiscountUseCase
import com.velberio.minishop.phone.commons.WeakRefPresenter
import org.koin.core.component.KoinComponent

/**
 * Declares no members of its own; behaviour comes from WeakRefPresenter and KoinComponent.
 */
class PoDiscountPresenter(view: PoDiscountView,
                          private val updateTotalDiscountForCydaNorUseCase: ApplyPoDiscountUseCase) : WeakRefPresenter<PoDiscountView>(view), KoinComponent {

}

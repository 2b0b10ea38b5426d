package app.purchase2

/** Held by app.discount.PoDiscountPresenter, which calls none of its members; nothing builds that presenter. */
class ApplyPoDiscountUseCase

package dependency

/** The presenter a ContractView is given through attachView. */
interface ContractPresenter

/*
 * Lets a view receive the presenter of type T it is paired with.
 */
package dependency

interface ContractView<T : ContractPresenter?> {
    fun attachView(presenter: T)
}

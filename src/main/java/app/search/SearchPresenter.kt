/*
 * Presenter contract that the dialog calls with each keyword to start a search.
 */
package app.search

interface SearchPresenter {
    fun searchProducts(keyword: String)
}

/*
 * Receives every keyword change from the view, including the empty startup keyword.
 */
package app.ui.employeesearch

interface SearchPresenter {
    fun onKeywordChanged(keyword: String)
}

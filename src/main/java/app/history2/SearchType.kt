/*
 * Names the search kinds passed to HistoryPresenter's filter methods.
 */
package app.history2

enum class SearchType {

    PERIOD, CUSTOMER, USER, PURCHASE, PRODUCT
}

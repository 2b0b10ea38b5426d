/*
 * Turns History screen actions into use-case calls and maps each result onto view updates. Each
 * operation builds a request and passes it with an anonymous callback to dispatch. The callback
 * then shows the results or hands the ErrorResponse to view.onResult. filterHistory is the main
 * path: it resolves the reference id, checks the range and period rules, then requests the report
 * and chooses between the empty state and the summary. Saving the history period writes a setting
 * and reloads the app settings on success.
 */
package history

import app.base.BasePresenter.Callback
import app.base.ErrorResponse
import app.connection.DateRange
import app.dao.factory.SettingsDaoFactory
import app.history2.HistoryView
import app.history2.SearchType
import app.usecase.CreatePurchaseUseCase
import app.usecase.SearchCustomersUseCase
import app.usecase.SearchProductsUseCase
import app.usecase.SearchUsersUseCase
import app.usecase.ViewHistoryReportUseCase
import app.util3.AppSettings
import app.util3.SessionManager
import com.velberio.minishop.phone.commons.WeakRefPresenter
import settings.UpdateSettingUseCase
import java.util.Date

/**
 * Presenter for the History screen.
 *
 * Searches customers, users and products, loads history reports, creates
 * temporary purchase orders from history, and saves the history
 * configuration period type.
 *
 */
class HistoryPresenter(view: HistoryView) : WeakRefPresenter<HistoryView>(view), app.history2.HistoryPresenter {

    /**
     * Each operation has one use case instance, created once in init and reused for every
     * dispatch.
     */
    private val historyUseCase: ViewHistoryReportUseCase
    private val customerSearchUseCase: SearchCustomersUseCase
    private val userSearchUseCase: SearchUsersUseCase
    private val purchaseUseCase: CreatePurchaseUseCase
    private val productSearchUseCase: SearchProductsUseCase
    private val updateSettingUseCase: UpdateSettingUseCase

    init {
        historyUseCase = ViewHistoryReportUseCase()
        customerSearchUseCase = SearchCustomersUseCase()
        userSearchUseCase = SearchUsersUseCase()
        purchaseUseCase = CreatePurchaseUseCase()
        productSearchUseCase = SearchProductsUseCase()
        // The settings use case is given a DAO obtained from the application-wide context.
        updateSettingUseCase = UpdateSettingUseCase(SettingsDaoFactory.getInstance(com.velberio.minishop.MyApp.context))
    }

    /**
     * Only CUSTOMER, USER and PRODUCT start a search; any other type, such as PURCHASE or PERIOD,
     * does nothing here.
     */
    override fun filterBySearchType(searchType: SearchType, keyword: String) {
        if (searchType == SearchType.CUSTOMER) {
            searchCustomers(keyword)
        } else if (searchType == SearchType.USER) {
            searchUsers(keyword)
        } else if (searchType == SearchType.PRODUCT) {
            searchProducts(keyword)
        }
    }

    fun searchCustomers(keyword: String) {
        // If the response has a null customer list, the view is left unchanged.
        dispatch(customerSearchUseCase, SearchCustomersUseCase.SearchCustomersRequest(keyword), object : Callback<SearchCustomersUseCase.SearchCustomersResponse> {
            override fun onSuccess(response: SearchCustomersUseCase.SearchCustomersResponse) {
                if (response != null && response.customers != null) {
                    view.showSearchResults(response.customers)
                }
            }

            override fun onError(responseError: ErrorResponse) {
                view.onResult(responseError)
            }
        })
    }

    fun searchUsers(keyword: String) {
        dispatch(userSearchUseCase, SearchUsersUseCase.SearchUsersRequest(keyword), object : Callback<SearchUsersUseCase.SearchUsersResponse> {
            override fun onSuccess(response: SearchUsersUseCase.SearchUsersResponse) {
                if (response != null && response.users != null) {
                    view.showItems(response.users)
                }
            }

            override fun onError(responseError: ErrorResponse) {
                view.onResult(responseError)
            }
        })
    }

    /**
     * Unlike the other searches, this one accepts a null keyword, which clearFilters uses.
     */
    fun searchProducts(keyword: String?) {
        val request = SearchProductsUseCase.SearchProductsRequest(keyword)

        dispatch(productSearchUseCase, request, object : Callback<SearchProductsUseCase.SearchProductsResponse> {
            override fun onSuccess(response: SearchProductsUseCase.SearchProductsResponse) {
                if (response != null) {
                    view.showProducts(response.products)
                }
                // Loading is hidden after any successful response, even one with no products to
                // show.
                view.hideLoading()
            }

            // Here the ErrorResponse is dropped, unlike in the other searches.
            override fun onError(responseError: ErrorResponse) {
                // Present an empty search result
                view.showProducts(ArrayList())
            }
        })
    }

    override fun reloadHistory() {
        // Lists all users
        searchUsers("")
    }

    override fun loadPurchaseOrder(poId: Long) {
        if (view != null) {
            view.showContent()
        }
        // The history purchase id is sent, and on success the view opens the temporary purchase
        // order whose id the use case returns.
        dispatch(purchaseUseCase, CreatePurchaseUseCase.CreatePurchaseRequest(poId), object : Callback<CreatePurchaseUseCase.CreatePurchaseResponse> {
            override fun onSuccess(response: CreatePurchaseUseCase.CreatePurchaseResponse) {
                if (view != null) {
                    view.hideLoading()
                }

                if (response != null) {
                    val tempPoId = response.tempPoId
                    view.showTempPurchaseOrder(tempPoId)
                }
            }

            override fun onError(responseError: ErrorResponse) {
                if (view != null) {
                    view.hideLoading()
                }
                if (view != null) {
                    view.onResult(responseError)
                }
            }
        })
    }

    override fun loadNextPage() {
        // Lists all customers
        searchCustomers("")
    }

    override fun filterHistory(searchType: SearchType,
                               keyword: String,
                               from: Date,
                               to: Date,
                               referenceId: Long?) {

        // periodId starts as the caller's referenceId and is replaced only for PURCHASE searches.
        var periodId = referenceId

        view.showContent()

        // A purchase search reads the purchase id from the keyword
        if (searchType == SearchType.PURCHASE) {
            // String.toLong neither trims nor accepts decimals, so "42" gives 42. Input such as "
            // 42" or "4.2" ends here: loading is hidden, the date picker is shown and no report is
            // requested.
            try {
                periodId = keyword.toLong()
            } catch (e: NumberFormatException) {
                view.hideLoading()
                view.showDatePicker()
                return
            }

        }

        // This runs after the keyword parse, so a bad purchase keyword is handled first; for
        // non-PURCHASE searches, non-admins stop here when the span is too long.
        if (!isRangeAllowed(searchType, from, to)) {
            view.hideLoading()
            view.showLoading()
            return
        }

        // Only a PERIOD search can fail this check, when its end date is not after its start.
        if (!isPeriodValid(searchType, from, to)) {
            view.hideLoading()
            view.showEmptyState()
            return
        }

        dispatch(historyUseCase, ViewHistoryReportUseCase.ViewHistoryReportRequest(searchType, keyword, from, to, periodId), object : Callback<ViewHistoryReportUseCase.ViewHistoryReportResponse> {
            override fun onSuccess(response: ViewHistoryReportUseCase.ViewHistoryReportResponse) {
                view.hideLoading()
                // If the list is null, loading is hidden but the view is otherwise unchanged.
                if (response != null && response.viewHistoryObjects != null) {
                    // An empty list shows the empty state instead of showing the period picker and
                    // summary.
                    if (response.viewHistoryObjects!!.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        view.showPeriodPicker()
                        view.showHistorySummary(response.viewHistoryObjects!!, response.totalRevenue, response.totalCash)
                    }
                }
            }

            override fun onError(responseError: ErrorResponse) {
                view.onResult(responseError)
            }
        })

    }

    override fun setHistoryPeriod(historyConfigPeriodType: DateRange) {

        // The enum constant's name is stored under the HISTORY_CONFIG_PERIOD_TYPE key, and
        // ReportingCallback reloads the app settings once the write succeeds.
        dispatch(updateSettingUseCase, UpdateSettingUseCase.RequestValues("HISTORY_CONFIG_PERIOD_TYPE", historyConfigPeriodType.name), ReportingCallback())
    }

    /**
     * Handles the setting update's result: a success triggers AppSettings.reloadSettings, and a
     * failure triggers no reload.
     */
    private class ReportingCallback : Callback<UpdateSettingUseCase.ResponseValue> {
        override fun onSuccess(response: UpdateSettingUseCase.ResponseValue) {
            AppSettings.reloadSettings()
        }

        override fun onError(responseError: ErrorResponse) {
            // Errors are ignored
        }
    }

    override fun clearFilters() {
        // Search products without a keyword
        searchProducts(null)
    }

    /**
     * PURCHASE searches skip the limit, and admins are never limited. Otherwise the absolute span
     * must be under 31L*24*60*60*1000 = 2,678,400,000 ms, which is computed in Long because it
     * exceeds the Int range. A span of exactly 31 days is rejected and one of 30 days passes.
     * Reversed dates count the same because of Math.abs.
     */
    private fun isRangeAllowed(searchType: SearchType, from: Date, to: Date): Boolean {
        return if (searchType == SearchType.PURCHASE) {
            true
        } else SessionManager.isAdmin() || !(Math.abs(to.time - from.time) >= 31L * 24 * 60 * 60 * 1000)
    }

    /**
     * to.after(from) is strict, so a PERIOD search fails when the start and end dates are equal;
     * every other type passes.
     */
    private fun isPeriodValid(searchType: SearchType, from: Date, to: Date): Boolean {
        return if (searchType == SearchType.PERIOD) {
            to.after(from)
        } else true
    }
}

package app.customer.list

import app.base.BasePresenter
import app.customer.CustomerFilter
import app.dao.ViewPoCustomerDao
import app.date.DateCalculator
import com.velberio.minishop.domain.dbobjects.ViewPOCustomerObject

/**
 * A [BasePresenter] subclass that fetches a paginated list of customers from the local database.
 *
 * The selected timestamp received in [CustomerRequest] is in milliseconds; the period boundaries
 * derived from it are divided by 1000 (seconds) before being passed to [ViewPoCustomerDao].
 * The result is delivered via [notifySuccess].
 *
 * ### Supported filters — period boundaries
 *
 * | [CustomerFilter]                   | Lower bound                                    | Upper bound                         |
 * |------------------------------------|------------------------------------------------|-------------------------------------|
 * | [CustomerFilter.IN_DATE]           | start of day ([DateCalculator.startOfDay])     | end of day ([DateCalculator.endOfDay]) |
 * | [CustomerFilter.IN_7_DAYS]         | timestamp minus 7 days                         | timestamp                           |
 * | [CustomerFilter.IN_MONTH]          | start of month ([DateCalculator.startOfMonth]) | timestamp                           |
 * | [CustomerFilter.IN_YEAR]           | start of year ([DateCalculator.startOfYear])   | timestamp                           |
 * | [CustomerFilter.DELIVERED_IN_DATE] | start of day                                   | end of day, delivered records only  |
 * | [CustomerFilter.ALL_NO_DELIVERED]  | —                                              | —                                   |
 *
 * @param viewPOCustomerDAO DAO used to query customer records from the local database view.
 */
internal class CustomerListUseCase(private val viewPOCustomerDAO : ViewPoCustomerDao)
    : BasePresenter<CustomerListUseCase.CustomerRequest, CustomerListUseCase.CustomerResponse>() {

    /**
     * Executes the database query based on the filter, period, and pagination parameters
     * supplied in [requestValues].
     *
     * All timestamps derived from [CustomerRequest.selectedTimeStamp] are in milliseconds and are
     * divided by 1 000 before being used to query [ViewPoCustomerDao].
     *
     * Notifies the caller with the resulting [CustomerResponse]; for a filter that is not
     * handled the response carries an empty list.
     *
     * @param requestValues Parameters describing the filter, date range, and pagination window.
     */
    override fun runRequest(requestValues: CustomerRequest?) {
        // Both bounds are assigned inside each branch's `also` block. Because `also` is inline and
        // runs its lambda exactly once, the compiler treats them as assigned before the DAO call.
        var timeEnd : Long
        var timeStart : Long
        // Starts empty, so a filter that reaches the `else` branch still produces a response with
        // an empty list.
        var result : List<ViewPOCustomerObject> = emptyList()

        // A null request throws NullPointerException here, and no response is sent.
        requestValues!!.run {
            when (option) {
                CustomerFilter.IN_DATE -> {
                    DateCalculator.startOfDay(selectedTimeStamp).also {
                        timeStart = it
                        timeEnd = DateCalculator.endOfDay(selectedTimeStamp)
                    }

                    // Integer division turns milliseconds into seconds and drops the remainder;
                    // for example, 1700000000999 ms becomes 1700000000 s.
                    result = viewPOCustomerDAO.getAllByPeriod(timeStart / 1000, timeEnd / 1000, position, pageSize)
                }
                CustomerFilter.IN_7_DAYS -> {
                    DateCalculator.addDays(selectedTimeStamp, -7).also {
                        timeStart = it
                        // The upper bound is the selected moment itself, not the end of that day.
                        timeEnd = selectedTimeStamp
                    }

                    result = viewPOCustomerDAO.getAllByPeriod(timeStart / 1000, timeEnd / 1000, position, pageSize)
                }
                CustomerFilter.IN_MONTH -> {
                    DateCalculator.startOfMonth(selectedTimeStamp).also {
                        timeStart = it
                        // The upper bound is the selected moment, so records later in the same
                        // month are excluded.
                        timeEnd = selectedTimeStamp
                    }

                    result = viewPOCustomerDAO.getAllByPeriod(timeStart / 1000, timeEnd / 1000, position, pageSize)
                }
                CustomerFilter.IN_YEAR -> {
                    DateCalculator.startOfYear(selectedTimeStamp).also {
                        timeStart = it
                        timeEnd = selectedTimeStamp
                    }

                    result = viewPOCustomerDAO.getAllByPeriod(timeStart / 1000, timeEnd / 1000, position, pageSize)
                }

                CustomerFilter.DELIVERED_IN_DATE -> {
                    DateCalculator.startOfDay(selectedTimeStamp).also {
                        timeStart = it
                        timeEnd = DateCalculator.endOfDay(selectedTimeStamp)
                    }

                    // The extra `1` comes before position and pageSize; the class table lists this
                    // call as delivered records only.
                    result = viewPOCustomerDAO.getAllByPeriod(timeStart / 1000, timeEnd / 1000, 1, position, pageSize)
                }

                CustomerFilter.ALL_NO_DELIVERED ->{

                    // No period applies here, so selectedTimeStamp is ignored for this filter.
                    result = viewPOCustomerDAO.getAllNotDeliveries(position, pageSize)
                }

                else -> {
                }
            }
        }

        // Runs for every filter, including the `else` branch, which delivers the empty list.
        notifySuccess(CustomerResponse(result))
    }

    /**
     * Response object carrying the list of customers returned by [runRequest].
     *
     * @param items The filtered and paginated list of [ViewPOCustomerObject] records.
     */
    internal class CustomerResponse(val items : List<ViewPOCustomerObject>) : ResultData

    /**
     * Request object that encapsulates all parameters required to execute the customer query.
     *
     * @param selectedTimeStamp Reference date in milliseconds used to derive the period boundaries.
     * @param option            The [CustomerFilter] strategy to apply for period calculation.
     * @param position          Zero-based index of the first record to retrieve (pagination offset), default `0`.
     * @param pageSize          Maximum number of records per page, default `100`.
     */
    internal class CustomerRequest(
        val selectedTimeStamp: Long,
        val option: CustomerFilter,
        val position: Int = 0,
        val pageSize: Int = 100
    ) : RequestParams
}

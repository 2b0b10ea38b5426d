/*
 * Declares report queries that each return an ArrayList of General2TxtFieldObject rows. Period
 * reports take a single period value interpreted with a PeriodType granularity. Range reports take
 * fromTime and toTime, plus optional customer, product and creator filters that default to null,
 * so Kotlin callers can omit them. Order, customer and product reports also take a ReportType to
 * choose what they measure.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject

interface ReportService {
    /**
     * Selects the measure for the order, customer and product reports, with UNKNOWN as a third
     * value.
     */
    enum class ReportType{
        REVENUE,
        PROFIT,
        UNKNOWN
    }
    /**
     * Granularity shared by the period reports and the range reports.
     */
    enum class PeriodType{
        DAY,
        MONTH,
        YEAR
    }
    fun getDetailCashReport(period: Int, periodType: PeriodType): ArrayList<General2TxtFieldObject>

    fun getDetailCostReport(period: Int, periodType: PeriodType): ArrayList<General2TxtFieldObject>

    /**
     * Takes the same period and granularity as the detail reports, and adds a ReportType.
     */
    fun getOrderReport(period: Int, periodType: PeriodType, reportType: ReportType) : ArrayList<General2TxtFieldObject>

    fun getCustomerReport(period: Int, periodType: PeriodType, reportType: ReportType) : ArrayList<General2TxtFieldObject>

    fun getProductReport(period: Int, periodType: PeriodType, reportType: ReportType): ArrayList<General2TxtFieldObject>

    /**
     * Offers only the creator filter, and unlike the filters on the other range reports, it has no
     * default value.
     */
    fun getCostReport(fromTime: Int, toTime: Int, periodType: PeriodType, createdBY: Long?) : ArrayList<General2TxtFieldObject>

    /**
     * Takes a range and a granularity but no customer, product or creator filters.
     */
    fun getCastReport(fromTime: Int, toTime: Int, periodType: PeriodType) : ArrayList<General2TxtFieldObject>

    /**
     * The flag controls whether rows with zero debt are returned.
     */
    fun getDebtReport(shouldGetZeroDebt: Boolean) : ArrayList<General2TxtFieldObject>

    /**
     * Takes no PeriodType, and each filter defaults to null, so a call such as
     * getSumOfSoldProducts(from, to, productId = 7) supplies only the product filter.
     */
    fun getSumOfSoldProducts(fromTime: Int, toTime: Int,
                                    customerId: Long? = null,
                                    productId: Long? = null,
                                    createdBy: Long? = null) : ArrayList<General2TxtFieldObject>

    /**
     * This method and the three reports that follow share the same signature: a range, a
     * granularity and three optional filters.
     */
    fun getRevenueReport(fromTime: Int, toTime: Int,
                                    periodType: PeriodType, customerId: Long? = null,
                                    productId: Long? = null,
                                    createdBy: Long? = null) : ArrayList<General2TxtFieldObject>

    fun getProfitReport(fromTime: Int, toTime: Int,
                                periodType: PeriodType, customerId: Long? = null,
                                productId: Long? = null,
                                createdBy: Long? = null) : ArrayList<General2TxtFieldObject>

    fun getSaleProfitOnlyReport(fromTime: Int, toTime: Int,
                                periodType: PeriodType, customerId: Long? = null,
                                productId: Long? = null,
                                createdBy: Long? = null) : ArrayList<General2TxtFieldObject>

    fun getDiscountReport(fromTime: Int, toTime: Int,
                                  periodType: PeriodType, customerId: Long? = null,
                                  productId: Long? = null,
                                  createdBy: Long? = null) : ArrayList<General2TxtFieldObject>

    /**
     * Has the same parameters as getRevenueReport.
     */
    fun getRevenueReportWithoutDiscount(fromTime: Int, toTime: Int,
                                        periodType: PeriodType, customerId: Long? = null,
                                        productId: Long? = null,
                                        createdBy: Long? = null) : ArrayList<General2TxtFieldObject>

    /**
     * Takes the same range and optional filters as getSumOfSoldProducts, with no granularity.
     */
    fun getSumOfReturnProducts(fromTime: Int, toTime: Int,
                                     customerId: Long? = null,
                                     productId: Long? = null,
                                     createdBy: Long? = null) : ArrayList<General2TxtFieldObject>
    /**
     * Takes a month and a year instead of a period and a PeriodType.
     */
    fun getDashboardInMonth(month: Int, year: Int) : ArrayList<General2TxtFieldObject>
    fun getTop5CustomerReport() : ArrayList<General2TxtFieldObject>
    fun getTop5ProductReport() : ArrayList<General2TxtFieldObject>

    /**
     * The stock reports take no arguments.
     */
    fun getStockReport(): ArrayList<General2TxtFieldObject>
    fun getStockRevenueReport(): ArrayList<General2TxtFieldObject>

    /**
     * Unlike the other period reports, periodType and reportType arrive as plain Int values rather
     * than the enums, so callers must map them.
     */
    fun getUserReport(period: Int, periodType: Int, reportType: Int): ArrayList<General2TxtFieldObject>

}

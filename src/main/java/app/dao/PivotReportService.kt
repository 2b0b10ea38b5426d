package app.dao

import app.report.model.PivotTable
import com.velberio.minishop.domain.dbobjects.FilterObject
import com.velberio.minishop.domain.viewmodels.RangeType

/**
 * Pivot reports (by customer, product, region, user, cost and debt) built from the local
 * database. A report that can't be built is null.
 */
interface PivotReportService {
    fun generatePivotTableForCost(type: RangeType, fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForCustomerByDay(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForCustomerByMonth(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForCustomerByYear(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForDebtOfCustomer(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForProductByDay(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForProductByMonth(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForProductByYear(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForRegionByDay(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForRegionByMonth(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForRegionByYear(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForUserByDay(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForUserByMonth(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    fun generatePivotTableForUserByYear(fromDate: Int, toDate: Int, filterObjects: ArrayList<FilterObject>?, countLimit: Int): PivotTable?

    /**
     * The next page (of maxRecord rows) of the last report; null when there is none.
     */
    fun loadMoreData(maxRecord: Int, startPage: Int): Array<Array<String>>?
}

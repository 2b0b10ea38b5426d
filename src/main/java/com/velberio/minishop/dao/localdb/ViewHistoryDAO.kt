/*
 * Reads view-history rows from the local database for a date range, filtered by customer, creator,
 * purchase or product. Most methods pass the inherited retrieve a selection with ? placeholders
 * and a matching string array. searchByProductId instead builds one SQL string for
 * retrieveByDrawQuery. Dates go in as epoch milliseconds, and both bounds are inclusive. A null
 * customer, user or product id drops that filter and leaves only the period.
 */
package com.velberio.minishop.dao.localdb

import android.content.Context
import com.velberio.minishop.domain.dbobjects.ViewHistoryObject
import app.dao.ViewHistoryDao
import java.util.Date

class ViewHistoryDAO(context: Context) : AbstractViewDAO<ViewHistoryObject>(context),
    ViewHistoryDao {

    /**
     * Returns a fresh ViewHistoryObject on each call; this is the element type of every list this
     * DAO returns.
     */
    override fun createObject(): ViewHistoryObject {
        return ViewHistoryObject()
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun searchByCustomerInPeriod(
        customerId: Long?,
        fromDate: Date,
        toDate: Date
    ): List<ViewHistoryObject> {
        // With no customer only the SMLastUpdated range applies. For example, fromDate at 1000 ms
        // and toDate at 2000 ms bind "1000" and "2000", and rows at exactly 1000 or 2000 still
        // match.
        return if (customerId == null) {
            retrieve(
                false,
                null,
                "SMLastUpdated >= ? AND SMLastUpdated <= ?",
                arrayOf(
                    fromDate.time.toString(),
                    toDate.time.toString()
                ), null, null, null, null
            )
        } else {
            retrieve(
                false,
                null, "CustId=? AND SMLastUpdated >= ? AND SMLastUpdated <= ?",
                arrayOf(
                    customerId.toString(),
                    fromDate.time.toString(),
                    toDate.time.toString()
                ),
                null, null, null, null
            )
        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun searchByProductId(
        refId: Long?,
        fromDate: Date,
        toDate: Date
    ): List<ViewHistoryObject> {

        // The id and times are Longs pasted straight into the SQL, so no argument array is bound.
        // Here the period tests PoItem.createdDate and ret_detail.createdDate, not SMLastUpdated,
        // and the distinct subqueries let each history row match at most once per branch.
        if (refId != null) {
            // Purchases (type 1) and returns (type 3) that contain the product within the period
            val query = ("select "
                    + table + ".* from " + table
                    + ",  (select distinct POId from PoItem  where ProdId=" + refId
                    + " AND createdDate >= " + fromDate.time
                    + " AND createdDate <= " + toDate.time + ") as T WHERE " + table
                    + ".PoId = T.POId  AND " + table + ".Type = 1  UNION ALL select " + table + ".* from " + table
                    + ",  (select distinct ret.Id as ReturnId from ret_detail, POitem, ret  where ret_detail.ItemId=PoItem.ItemId  AND ret_detail.RetId = ret.Id  AND POItem.ProdId="
                    + refId + " AND ret_detail.createdDate >= " + fromDate.time
                    + "  AND ret_detail.createdDate <= " + toDate.time + ") as T1 WHERE T1.ReturnId = " + table
                    + ".Id AND " + table + ".Type = 3")

            // UNION ALL gives no order, so the combined rows are sorted by Id ascending in memory.
            return retrieveByDrawQuery(query).sortedBy { ret -> ret.Id }
        } else
            return searchInPeriod(fromDate, toDate)
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun searchByPurchaseId(poId: Long?): List<ViewHistoryObject> {
        // Matches PoId exactly, with no period filter.
        return retrieve(
            false,
            null,
            "PoId=?", arrayOf(poId.toString()),
            null,
            null,
            null,
            null
        )
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun searchByUserIdInPeriod(
        userId: Long?,
        fromDate: Date,
        toDate: Date
    ): List<ViewHistoryObject> {
        // The user filter is on the CreatedBy column. A null user falls back to the same
        // period-only query as searchInPeriod.
        return if (userId != null) {
            retrieve(
                false,
                null,
                "CreatedBy=? AND SMLastUpdated >= ? AND SMLastUpdated <= ?",
                arrayOf(
                    userId.toString(), fromDate.time.toString(),
                    toDate.time.toString()
                ), null, null, null, null
            )
        } else {
            retrieve(
                false,
                null,
                "SMLastUpdated >= ? AND SMLastUpdated <= ?",
                arrayOf(fromDate.time.toString(), toDate.time.toString()),
                null,
                null,
                null,
                null
            )
        }
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    override fun searchInPeriod(fromDate: Date, toDate: Date): List<ViewHistoryObject> {
        // Also serves as the fallback of searchByProductId when no product id is given.
        return retrieve(
            false,
            null,
            "SMLastUpdated >= ? and SMLastUpdated <= ?",
            arrayOf(fromDate.time.toString(), toDate.time.toString()), null, null, null, null
        )
    }
}

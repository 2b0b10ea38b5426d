/*
 * Paged lookup of filter values by report type, search key and filter field.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.FilterObject

interface FilterDao {
    fun find(reportType: Int, key: String, fieldName: FilterObject.FilterType, pageNumber: Int, pageSize: Int): ArrayList<FilterObject>
}

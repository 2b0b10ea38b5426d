/*
 * Returns rows of three named fields that match a where clause, with optional nullable fromPos and
 * resultSize paging.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields

interface GeneralTextLookup<T> {
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getAllGeneralTextAndId(field1: String, field2: String, field3: String, whereClause: String, fromPos: Int?, resultSize: Int?): ArrayList<GeneralObject3Fields>
}

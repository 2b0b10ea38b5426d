/*
 * Settings storage plus helpers: the current user id, key-based value updates, a field update by
 * id, raw SQL execution, and reading a table's column names.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.SettingsObject

interface SettingsDao : GenericDao<SettingsObject> {
    fun getCurrentUserId(): Long
    /**
     * A bare null literal is ambiguous among the nullable overloads, so callers must cast it to
     * the intended type.
     */
    fun UpdateValue(key: String, value: Boolean?): Int
    fun UpdateValue(key: String, value: String): Int
    fun UpdateValue(key: String, value: Long?): Int
    fun UpdateValue(key: String, value: Int?): Int
    fun UpdateFieldWithoutSync(id: Long, fieldName: String, value: String): Int
    fun runRawQuery(sql: String)
    fun runMultiRawQuery(sql: String)
    @Throws(Exception::class)
    fun getColumnsOfTable(tableName: String): Array<String>
}

/*
 * Query contract for ViewCydaNorObject that redeclares getAll to return an ArrayList and to list
 * checked reflection exceptions.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.ViewCydaNorObject

interface ViewCydaNorDao : QueryDao<ViewCydaNorObject> {
    @Throws(NoSuchFieldException::class, IllegalArgumentException::class, IllegalAccessException::class)
    override fun getAll(): ArrayList<ViewCydaNorObject>


}

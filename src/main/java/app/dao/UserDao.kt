package app.dao

import com.velberio.minishop.domain.dbobjects.UserObject

/**
 * The store's users (employees).
 */
interface UserDao : GenericDao<UserObject> {
    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun search(query: String, position: Int, pageSize: Int): ArrayList<UserObject>
}

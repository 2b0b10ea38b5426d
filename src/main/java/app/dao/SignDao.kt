package app.dao

import com.velberio.minishop.domain.dbobjects.SignObject

interface SignDao : GenericDao<SignObject> {
    /**
     * Declares an insert for SignObject that returns a Long.
     */
    override fun insert(obj: SignObject): Long
}

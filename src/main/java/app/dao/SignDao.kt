/*
 * Redeclares the inherited insert for SignObject so that IOException appears among its declared
 * exceptions.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.SignObject

interface SignDao : GenericDao<SignObject> {
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, java.io.IOException::class)
    override fun insert(obj: SignObject): Long
}

/*
 * Unit data access with the three-field text lookup, plus a search by name that returns a list of
 * matching units.
 */
package app.dao

import com.velberio.minishop.domain.dbobjects.UnitObject

interface UnitDao : GenericDao<UnitObject>, GeneralTextLookup<UnitObject> {
    @Throws(IllegalArgumentException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun findUnitByName(name: String): ArrayList<UnitObject>

}

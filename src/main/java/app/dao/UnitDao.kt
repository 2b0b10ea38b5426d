package app.dao

import com.velberio.minishop.domain.dbobjects.UnitObject

interface UnitDao : GenericDao<UnitObject>, GeneralTextLookup<UnitObject> {
    /**
     * Returns a list, allowing zero or several matches for one name.
     */
    fun findUnitByName(name: String): ArrayList<UnitObject>

}

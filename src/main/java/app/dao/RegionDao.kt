package app.dao

import com.velberio.minishop.domain.dbobjects.RegionObject

/**
 * Regions that customers belong to.
 */
interface RegionDao : GenericDao<RegionObject> {
    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllRegion(): ArrayList<RegionObject>
}

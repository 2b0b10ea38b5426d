package app.dao

import com.velberio.minishop.domain.dbobjects.ProdTrackObject

/**
 * Product stock movements (prod_track). Declares no members; every operation is inherited from
 * GenericDao.
 */
interface ProdTrackDao : GenericDao<ProdTrackObject>

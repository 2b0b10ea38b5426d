package app.dao

import com.velberio.minishop.domain.dbobjects.AttrVlObject

/**
 * The text values of an element's attributes. Declares no members; every operation is inherited
 * from GenericDao.
 */
interface AttrValueDao : GenericDao<AttrVlObject>

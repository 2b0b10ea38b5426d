package app.dao

import com.velberio.minishop.domain.dbobjects.AttrLkVlObject

/**
 * The lookup values chosen for an element's lookup attributes (each row points at a choice).
 */
interface AttrLkValueDao : GenericDao<AttrLkVlObject> {
    /**
     * Points every value row that chose oldLkId at newLkId.
     */
    fun MassUpdateLkId(oldLkId: Long, newLkId: Long): Int
}

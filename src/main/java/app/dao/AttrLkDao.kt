package app.dao

import com.velberio.minishop.domain.dbobjects.AttrLkObject

/**
 * The choices (lookup values) of lookup attributes, keyed by attribute id.
 */
interface AttrLkDao : GenericDao<AttrLkObject> {
    fun deleteByAttributeId(attributeId: Long): Int

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByAttrId(attrId: Long): ArrayList<AttrLkObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getAllByAttrIdWithoutBlank(attrId: Long): ArrayList<AttrLkObject>

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getBlankLookupIdByAttrId(attrId: Long): Long

    @Throws(IllegalArgumentException::class, NoSuchFieldException::class, IllegalAccessException::class)
    fun getByAttrIdAndSelectValue(attrId: Long, selectValue: String): ArrayList<AttrLkObject>
}

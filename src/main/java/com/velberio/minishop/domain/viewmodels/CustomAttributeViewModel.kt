/*
 * Holds an attribute, its lookup options and the current choice: a string value, empty by default,
 * or a lookup id, -1 until set.
 */
package com.velberio.minishop.domain.viewmodels

import com.velberio.minishop.domain.dbobjects.AttrLkObject
import com.velberio.minishop.domain.dbobjects.AttributeObject

class CustomAttributeViewModel {
    var attributeObject: AttributeObject? = null
    var lookupAttributes: List<AttrLkObject>? = null
    var selectedStringValue = ""
    var selectedLookupId = -1L
}

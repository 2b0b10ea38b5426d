/*
 * Creates a return from a header object and its detail lines.
 */
package app.returns

import com.velberio.minishop.domain.dbobjects.RetDetailObject
import com.velberio.minishop.domain.dbobjects.RetObject

interface ReturnContract
{
    fun createReturn(retObject: RetObject, retDetailObjects: List<RetDetailObject>)
}

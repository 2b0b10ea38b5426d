/*
 * Shows a fixed list of custom attributes in a RecyclerView, one row per entry: each row is
 * inflated from item_custom_attribute, and its title and value text views are filled from the
 * entry's AttrName and AttrValue.
 */
package attributes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import com.velberio.minishop.R
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject

class AttributeAdapter(private val attributes: List<CustomAttributeObject>) :
    RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_custom_attribute, parent, false)
        return AttributeViewHolder(view)
    }

    override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
        val attribute = attributes[position]
        holder.bindAttribute(attribute)
    }

    override fun getItemCount(): Int = attributes.size

    class AttributeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindAttribute(customAttributeObject: CustomAttributeObject) {
            // Views are looked up again on every bind, so both ids must exist in the inflated row
            // layout.
            itemView.findViewById<TextView>(ViewIds.tvTitle).text = customAttributeObject.AttrName
            itemView.findViewById<TextView>(ViewIds.tvValue).text = customAttributeObject.AttrValue
        }
    }

}

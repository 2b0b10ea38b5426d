/*
 * Callbacks for a product-attribute screen: picking a product, deleting an attribute by id,
 * changing an attribute's selected value for a product, and displaying AttrVlObject values
 * alongside AttrLkVlObject links.
 */
package app.product.view;

import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.util.ArrayList;

public interface ProductAttrListener {
    void onProductSelected(ProductObject product);
    void onAttributeDeleted(long attributeId);
    void onAttributeChanged(long attributeId, ProductObject product, String selectedValue);
    void showAttributes(ArrayList<AttrVlObject> list, ArrayList<AttrLkVlObject> links);
}

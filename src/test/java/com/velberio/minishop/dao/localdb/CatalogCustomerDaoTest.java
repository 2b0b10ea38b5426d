package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.CustomerProductDiscountObj;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model.Attribute;

/** Catalogs, customers and the attribute values the custom_attribute view joins to them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogCustomerDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ViewCustomAttributeDAO attributes = new ViewCustomAttributeDAO(context);

    private static String describe(List<CustomAttributeObject> values) {
        List<String> shown = new ArrayList<>();
        for (CustomAttributeObject v : values) shown.add(v.AttrName + "=" + v.AttrValue);
        return shown.toString();
    }

    private long attribute(String name, String dataType, int type) throws Exception {
        AttributeObject a = new AttributeObject();
        a.Name = name;
        a.DataType = dataType;
        a.Type = type;
        return new AttributeDAO(context).insert(a);
    }

    @Test
    public void newCatalogCarriesItsAttributesWithTheFirstChoiceAsDefault() throws Exception {
        CatalogDAO catalogs = new CatalogDAO(context);
        CatalogObject drinks = new CatalogObject();
        drinks.Name = "Drinks";
        Attribute colour = new Attribute();
        colour.name = "Colour";
        Attribute size = new Attribute();
        size.name = "Size";
        size.dataType = 1;
        size.choices.add("S");
        size.choices.add("M");

        long catId = catalogs.insert(drinks, new ArrayList<>(List.of(colour, size)));

        assertEquals("[Colour=, Size=S]", describe(attributes.getAllCatalogAttribute(catId)));
        assertFalse(catalogs.hasProduct(catId));
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.CatId = catId;
        tea.status = 1;
        new ProductDAO(context).insert(tea);
        assertTrue(catalogs.hasProduct(catId));
    }

    @Test
    public void productsLookupValueIsPointedAtAnotherChoice() throws Exception {
        long sizeId = attribute("Size", "lookup", AttributeObject.AttributeType.CATALOG);
        long small = choice(sizeId, "S");
        long medium = choice(sizeId, "M");
        AttrLkVlObject value = new AttrLkVlObject();
        value.ElementId = 9;
        value.IsProd = 1;
        value.LkId = small;
        new AttrLkVlDAO(context).insert(value);

        CustomAttributeObject productSize = attributes.getAllProductAttribute(9).get(0);
        assertEquals("S", productSize.AttrValue);
        attributes.updateLkValue(productSize.Id, medium);
        assertEquals("[Size=M]", describe(attributes.getAllProductAttribute(9)));
    }

    private long choice(long attrId, String text) throws Exception {
        AttrLkObject lk = new AttrLkObject();
        lk.AttrId = attrId;
        lk.SelectValue = text;
        return new AttrLkDAO(context).insert(lk);
    }

    @Test
    public void customerIsFoundByPhoneOrCardCode() throws Exception {
        CustDAO customers = new CustDAO(context);
        customers.insert(customer("Ann", "0901", "C-7"));
        customers.insert(customer("Bob", "0800", "C-8"));

        assertEquals("Ann", customers.search("090").get(0).Name);
        assertEquals(1, customers.search("090").size());
        assertEquals("Bob", customers.BarCodeExisting("C-8").get(0).Name);
    }

    private static CustomerObject customer(String name, String phone, String code) {
        CustomerObject c = new CustomerObject();
        c.Name = name;
        c.Phone = phone;
        c.Code = code;
        c.status = 1;
        return c;
    }

    @Test
    public void customerDetailShowsItsOwnAttributesAndProductDiscounts() throws Exception {
        long ann = new CustDAO(context).insert(customer("Ann", "0901", "C-7"));
        AttrVlDAO values = new AttrVlDAO(context);
        values.insert(value(attribute("Birthday", "text", AttributeObject.AttributeType.CUSTOMER), ann, "May"));
        // A catalog's value with the same element id is not the customer's.
        values.insert(value(attribute("Colour", "text", AttributeObject.AttributeType.CATALOG), ann, "Red"));
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        CustomerProductDiscountObj discount = new CustomerProductDiscountObj();
        discount.CustomerId = ann;
        discount.ProdId = new ProductDAO(context).insert(tea);
        discount.DiscountValue = 2;
        new CustomerProductDiscountDAO(context).insert(discount);

        assertEquals("[Birthday=May]", describe(attributes.getCustomerAttributes(ann)));
        assertEquals("Tea", new ViewCustomerProductDiscountDAO(context).getByCustomer(ann).get(0).ProductName);
    }

    private static AttrVlObject value(long attrId, long elementId, String text) {
        AttrVlObject v = new AttrVlObject();
        v.AttrId = attrId;
        v.ElementId = elementId;
        v.IsProd = 0;
        v.Value = text;
        return v;
    }
}

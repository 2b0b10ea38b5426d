package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.domain.dbobjects.ReqItemObject;
import com.velberio.minishop.domain.dbobjects.ReqObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.license.RecordStatus;

/** Product lookups of the local product table. */
@RunWith(RobolectricTestRunner.class)
public class ProductDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ProductDAO products = new ProductDAO(context);

    private long product(String name, String code, String barcode, double stock, int status) throws Exception {
        ProductObject p = new ProductObject();
        p.Name = name;
        p.SerialNum = code;
        p.BarCode = barcode;
        p.Quantity = stock;
        p.IsStar = stock < 2 ? 1 : 0;
        p.status = status;
        return products.insert(p);
    }

    private static List<String> names(List<ProductObject> found) {
        List<String> names = new ArrayList<>();
        for (ProductObject p : found) names.add(p.Name);
        return names;
    }

    @Test
    public void productsAreFoundByNameCodeAndBarcode() throws Exception {
        long soap = product("Soap", "SP-1", "111", 1, RecordStatus.ACTIVE);
        long salt = product("Salt", "SA-1", "222", 9, RecordStatus.ACTIVE);
        product("Old soap", "SP-0", "333", 0, RecordStatus.DELETED);

        assertEquals(List.of("Soap"), names(products.getByName("oap", 10)));
        assertEquals(List.of("Salt"), names(products.getByCode("SA", 10)));
        assertEquals(List.of("Soap"), names(products.BarCodeExisting("111")));
        // A deleted product's barcode is free again.
        assertTrue(products.BarCodeExisting("333").isEmpty());
        assertEquals(List.of("Soap"), names(products.getFavoriteProduct(10)));
        assertEquals(List.of("Soap"), names(products.getOutOfStockProduct(1)));
        assertEquals(List.of("Soap", "Salt"), names(products.getTotalProductBackLogByIds(new Long[]{soap, salt})));
    }

    @Test
    public void vendorsRecentProductsComeNewestFirst() throws Exception {
        long soap = product("Soap", "SP-1", "", 5, RecordStatus.ACTIVE);
        long salt = product("Salt", "SA-1", "", 5, RecordStatus.ACTIVE);
        long pepper = product("Pepper", "PE-1", "", 5, RecordStatus.ACTIVE);
        long fromVendor = requisition(7);
        requested(fromVendor, soap, 1000);
        requested(fromVendor, salt, 2000);
        requested(requisition(8), pepper, 3000);

        // A draft (id 1) for vendor 7 gets that vendor's products; a draft with no vendor every vendor's.
        assertEquals(List.of("Salt", "Soap"), names(products.getRecentProductOrderedToVendor(1, 7)));
        assertEquals(List.of("Pepper", "Salt", "Soap"), names(products.getRecentProductOrderedToVendor(1)));
    }

    private long requisition(long vendorId) throws Exception {
        ReqObject req = new ReqObject();
        req.VendorId = vendorId;
        return new ReqDAO(context).insert(req);
    }

    private void requested(long reqId, long prodId, long when) throws Exception {
        ReqItemObject item = new ReqItemObject();
        item.ReqId = reqId;
        item.ProdId = prodId;
        item.createdDate = when;
        new ReqItemDAO(context).insert(item);
    }

    @Test
    public void suggestedSalePricesAreTheProductsActiveOnes() throws Exception {
        ProductSalePricesDAO prices = new ProductSalePricesDAO(context);
        prices.insert(price(4, 9.5, RecordStatus.ACTIVE));
        prices.insert(price(4, 8, RecordStatus.DELETED));
        prices.insert(price(5, 7, RecordStatus.ACTIVE));

        List<ProductSalePrices> found = prices.findByProductId(4);
        assertEquals(1, found.size());
        assertEquals(9.5, found.get(0).SuggestionPrice, 0);
    }

    private static ProductSalePrices price(long prodId, double price, int status) {
        ProductSalePrices p = new ProductSalePrices();
        p.ProdId = prodId;
        p.SuggestionPrice = price;
        p.status = status;
        return p;
    }
}

package app.dao2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.POItemObject;
import com.velberio.minishop.domain.dbobjects.ProdTrackObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.dao.CatalogDao;
import app.model.Attribute;
import app.repo.BaseRepository;

/** Sales and products through the web DAOs, against the stand-in for the web services. */
@RunWith(RobolectricTestRunner.class)
public class SaleAndProductWebDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private long product(double quantity) throws Exception {
        ProductObject product = new ProductObject();
        product.Name = "Tea";
        product.Quantity = quantity;
        return new ProductWsDao(context).insert(product);
    }

    private long customer() throws Exception {
        CustomerObject customer = new CustomerObject();
        customer.Name = "Ann";
        return new CustomerWsDao(context).insert(customer);
    }

    private static ViewPoItemTempObject line(long prodId, double quantity, int deliverStatus) {
        ViewPoItemTempObject line = new ViewPoItemTempObject();
        line.ProdId = prodId;
        line.Quantity = quantity;
        line.SalePrice = 4;
        line.DeliverStatus = deliverStatus;
        return line;
    }

    /** A sale of the given lines; the customer owed 100 before it and the sale adds 250. */
    private SubmitPOResultDto sell(long custId, long userId, ViewPoItemTempObject... lines) {
        CydaNorObject draft = new CydaNorObject(userId);
        draft.CustId = custId;
        draft.PrePaid = 20;
        draft.TotalDiscount = 5;
        return new PoWsDao(context).submitPOByViewPOItemTempObjs(draft, List.of(lines), 100, 250);
    }

    @Test
    public void submittedSaleIsStoredWithItsItemsStockAndDebt() throws Exception {
        UserObject user = new UserObject();
        user.UserName = "clerk";
        long userId = new UserDaoImpl(context).insert(user);
        long custId = customer();
        long taken = product(10);
        long ordered = product(10);

        SubmitPOResultDto sale = sell(custId, userId, line(taken, 2, 1), line(ordered, 3, 0));

        long poId = sale.getPoObject().POId;
        assertTrue(poId > 0);
        assertEquals(0, sale.getPoObject().IsDelivered);
        assertEquals(List.of(taken, ordered), sale.getItemObjects().stream().map(i -> i.ProdId).collect(Collectors.toList()));
        List<POItemObject> stored = new PoItemWsDao(context).findActiveObjectsByField("POId", poId);
        assertEquals(2, stored.size());
        assertEquals(8, new ProductWsDao(context).getById(taken).Quantity, 0);
        assertEquals(3, new ProductWsDao(context).getById(ordered).Ordered, 0);
        // 100 + 250 - 20 prepaid - 5 discount
        assertEquals(poId, sale.getDebtTrackAfterSale().referenceId);
        assertEquals(325, sale.getDebtTrackAfterSale().NewDebt, 0);
        assertEquals(325, sale.getCustomerObject().Debt, 0);
        assertEquals(userId, (long) sale.getUserObject().UserId);
    }

    @Test
    public void saleWithEveryLineDeliveredIsDelivered() throws Exception {
        SubmitPOResultDto sale = sell(customer(), 0, line(product(5), 1, 2));

        assertEquals(1, sale.getPoObject().IsDelivered);
        assertNull(sale.getUserObject());
    }

    @Test
    public void deletedSaleTakesItsItemsAndDebtBack() throws Exception {
        long custId = customer();
        long poId = sell(custId, 0, line(product(5), 1, 1)).getPoObject().POId;
        PoWsDao orders = new PoWsDao(context);

        assertEquals(1, orders.deleteById(poId));

        assertTrue(new PoItemWsDao(context).findActiveObjectsByField("POId", poId).isEmpty());
        assertEquals(100, new CustomerWsDao(context).getById(custId).Debt, 0);
        assertEquals(0, orders.deleteById(poId));
    }

    @Test
    public void customersOrdersAreDeactivatedAndItemsDeleted() throws Exception {
        long custId = customer();
        long first = sell(custId, 0, line(product(5), 1, 1)).getPoObject().POId;
        sell(custId, 0, line(product(5), 1, 1));
        PoWsDao orders = new PoWsDao(context);

        assertEquals(2, orders.deactivateAllPORelateWithCustomerId(custId));
        assertEquals(0, orders.getById(first).status);

        new PoItemWsDao(context).deleteItemsByPOId(first);
        assertTrue(new PoItemWsDao(context).findActiveObjectsByField("POId", first).isEmpty());
    }

    @Test
    public void productIsFoundStockedDeliveredAndRepriced() throws Exception {
        ProductWsDao products = new ProductWsDao(context);
        ProductObject product = new ProductObject();
        product.Name = "Green tea 250g";
        long id = products.insert(product);

        assertEquals(List.of(id), products.contains("Name", "tea 250").stream().map(p -> p.ProdId).collect(Collectors.toList()));
        products.AddQuantity(id, 10, "stock take & count");
        products.deliveried(id, 4);
        ProductObject repriced = products.updateSalePrice(id, 7.5);

        assertEquals(6, repriced.Quantity, 0);
        assertEquals(-4, repriced.Ordered, 0);
        assertEquals(7.5, repriced.SalePrice, 0);
        ProdTrackObject track = new ProdTrackWsDao(context).findActiveObjectsByField("ProdId", id).get(0);
        assertEquals("stock take & count", track.Reason);
        assertEquals(10, track.New, 0);
    }

    @Test
    public void unknownProductIsNeitherStockedNorRepriced() {
        ProductWsDao products = new ProductWsDao(context);

        assertNull(products.updateOriginalPrice(999999, 1));
        try {
            products.AddQuantity(999999, 1, "");
            fail("stock was added to no product");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void productMovedToACatalogTakesItsAttributes() throws Exception {
        CatalogObject catalog = new CatalogObject();
        catalog.Name = "Drinks";
        Attribute origin = new Attribute();
        origin.name = "Origin";
        ArrayList<Attribute> attributes = new ArrayList<>(List.of(origin));
        long catId = ((CatalogDao) BaseRepository.create("catalog", context)).insert(catalog, attributes);
        long prodId = product(1);
        ProductWsDao products = new ProductWsDao(context);

        assertEquals(1, products.UpdateCatalog(prodId, catId));

        assertEquals(catId, products.getById(prodId).CatId);
        List<CustomAttributeObject> own = new CustomAttributeWsDao(context).getAllProductAttribute(prodId);
        assertEquals(List.of("Origin"), own.stream().map(a -> a.AttrName).collect(Collectors.toList()));
        assertEquals(0, products.UpdateCatalog(999999, catId));
    }
}

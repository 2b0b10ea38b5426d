/*
 * Product lookups by barcode, code, name, catalog, favourites, stock threshold, vendor history,
 * ids or paged text are answered by the local ProductDAO. Writes go through the remote
 * ProductWsDao, and each is followed by one of three refresh steps. Quantity and delivery changes
 * invalidate the whole cache. A catalog change invalidates "prod" plus four attribute-related
 * keys. Price changes write the product returned by the server into the local table with
 * updateAll, instead of invalidating.
 */
package app.repo;

import androidx.annotation.NonNull;

import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.domain.dbobjects.GeneralObject3Fields;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.util.ArrayList;

import app.dao.ProductDao;
import app.dao2.ProductWsDao;

public class ProductRepository extends BaseRepository<ProductObject> implements ProductDao {

    public ProductRepository(ProductDAO dao, ProductWsDao ws) {
        super(dao, ws);
    }

    @Override
    public void AddQuantity(long ProductId, double quantity, String comment) throws IllegalArgumentException, IllegalAccessException {
        ((ProductWsDao) remote).AddQuantity(ProductId, quantity, comment);
        // This runs only after the remote call returns; if AddQuantity throws, the cache is left
        // as it was.
        invalidateCache();
    }

    @Override
    public ArrayList<ProductObject> BarCodeExisting(String sBarCode) {
        return ((ProductDAO) dao).BarCodeExisting(sBarCode);
    }

    @Override
    public int UpdateCatalog(long prodId, long catalogId) {
        // The remote row count is returned unchanged, after "prod", "attr", "attrvl", "attrlk" and
        // "attrlkvl" are invalidated.
        int affectedRows = ((ProductWsDao) remote).UpdateCatalog(prodId, catalogId);
        invalidateCacheFor("prod");
        invalidateCacheFor("attr");
        invalidateCacheFor("attrvl");
        invalidateCacheFor("attrlk");
        invalidateCacheFor("attrlkvl");
        return affectedRows;
    }

    @Override
    public void deliveried(long id, double quantity) {
        ((ProductWsDao) remote).deliveried(id, quantity);
        // The whole cache is invalidated, as in AddQuantity, and only if the remote call returned
        // normally.
        invalidateCache();
    }

    @Override
    public ArrayList<ProductObject> getAllByCatalog(long catalogId) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ProductDAO) dao).getAllByCatalog(catalogId);
    }

    @Override
    public ArrayList<GeneralObject3Fields> getAllGeneralTextAndId(String searchKey, String orderBy, String colShowConditionDelete, String colOrderByStatus, Integer startRowIndex, Integer rowPerPage) throws IllegalAccessException, InstantiationException {
        // The paging and ordering arguments pass through unchanged; startRowIndex and rowPerPage
        // are boxed, so a null reaches the DAO as null.
        return ((ProductDAO) dao).getAllGeneralTextAndId(searchKey, orderBy, colShowConditionDelete, colOrderByStatus, startRowIndex, rowPerPage);
    }

    @Override
    public ArrayList<ProductObject> getByCode(String Code, int restrictMatchTypeAsInt) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ProductDAO) dao).getByCode(Code, restrictMatchTypeAsInt);
    }

    @Override
    public ArrayList<ProductObject> getByName(String ProdName, int matchType) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        return ((ProductDAO) dao).getByName(ProdName, matchType);
    }

    @Override
    public ArrayList<ProductObject> getFavoriteProduct(int limit) {
        return ((ProductDAO) dao).getFavoriteProduct(limit);
    }

    @Override
    public ArrayList<ProductObject> getOutOfStockProduct(double limit) {
        return ((ProductDAO) dao).getOutOfStockProduct(limit);
    }

    @Override
    public ArrayList<ProductObject> getRecentProductOrderedToVendor(long welsaTraId, long vendorId) throws IllegalAccessException {
        return ((ProductDAO) dao).getRecentProductOrderedToVendor(welsaTraId, vendorId);
    }

    @Override
    public ArrayList<ProductObject> getRecentProductOrderedToVendor(long welsaTraId) throws IllegalAccessException {
        return ((ProductDAO) dao).getRecentProductOrderedToVendor(welsaTraId);
    }

    @Override
    public ArrayList<ProductObject> getSuggestProductsInStoreToCreateReq() throws IllegalAccessException {
        return ((ProductDAO) dao).getSuggestProductsInStoreToCreateReq();
    }

    @Override
    public ArrayList<ProductObject> getTotalProductBackLogByIds(@NonNull Long[] prodIds) throws IllegalAccessException {
        // prodIds is marked @NonNull and is passed to the DAO as given.
        return ((ProductDAO) dao).getTotalProductBackLogByIds(prodIds);
    }

    @Override
    public ProductObject updateOriginalPrice(long prodId, double originalPrice) throws Exception {
        // The server's product is written over the local row keyed by its own ProdId, not by the
        // prodId argument. A null return would throw NullPointerException at productObject.ProdId
        // before anything is written locally.
        ProductObject productObject = ((ProductWsDao) remote).updateOriginalPrice(prodId, originalPrice);
        dao.updateAll(productObject.ProdId, productObject);
        return productObject;
    }

    @Override
    public ProductObject updateSalePrice(long prodId, double sellPrice) throws Exception {
        // Same write-back to the local row as updateOriginalPrice, using the sale price instead.
        ProductObject productObject = ((ProductWsDao) remote).updateSalePrice(prodId, sellPrice);
        dao.updateAll(productObject.ProdId, productObject);
        return productObject;
    }


}

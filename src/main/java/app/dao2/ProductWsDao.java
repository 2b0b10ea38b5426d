package app.dao2;

import android.content.Context;

import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Products under the dao name "prod": stock, delivery, catalog and price changes; every other
 * call is the table API of WebServiceDao. A failed call throws RuntimeException, except the
 * price updates, which fail as updateField(double) does.
 */
public class ProductWsDao extends WebServiceDao<ProductObject> {
    public ProductWsDao(Context context) {
        super(context, ProductObject.class, "prod");
    }

    /**
     * Adds the quantity (negative to take some away) to the product's stock; the server records
     * the change with the comment.
     */
    public void AddQuantity(long productId, double quantity, String comment) {
        APIClient.APIBuilder builder = newBuilder("AddQuantity", Integer.class);
        builder.putHttpPostParam("ProdId", "" + productId);
        builder.putHttpPostParam("quantity", Double.toString(quantity));
        // Form values go out as given, so free text is encoded here.
        builder.putHttpPostParam("comment", URLEncoder.encode(comment == null ? "" : comment, StandardCharsets.UTF_8));
        check(builder.build(context).executePost());
    }

    /**
     * Moves the product to the catalog, its attribute values replaced by the catalog's; the number
     * of products changed.
     */
    public int UpdateCatalog(long prodId, long catalogId) {
        APIClient.APIBuilder builder = newBuilder("UpdateCatalog", Integer.class);
        builder.putHttpPostParam("prodId", "" + prodId);
        builder.putHttpPostParam("catalogId", "" + catalogId);
        GenericResponse<Integer> resp = builder.build(context).executePost();
        check(resp);
        return resp.getData();
    }

    /**
     * A delivered quantity leaves both the stock and the ordered amount.
     */
    public void deliveried(long id, double quantity) {
        APIClient.APIBuilder builder = newBuilder("deliveried", Integer.class);
        builder.putHttpPostParam("ProdId", "" + id);
        builder.putHttpPostParam("quantity", Double.toString(quantity));
        check(builder.build(context).executePost());
    }

    /**
     * The product as stored after the change; null when there is no such product.
     */
    public ProductObject updateOriginalPrice(long prodId, double originalPrice) {
        updateField(prodId, "OriginalPrice", originalPrice);
        return getById(prodId);
    }

    public ProductObject updateSalePrice(long prodId, double sellPrice) {
        updateField(prodId, "SalePrice", sellPrice);
        return getById(prodId);
    }

    private static void check(GenericResponse resp) {
        if (resp == null || !resp.isSuccess()) {
            throw new RuntimeException("Cannot get data from server or response error");
        }
    }
}

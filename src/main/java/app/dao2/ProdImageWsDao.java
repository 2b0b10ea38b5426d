package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProdImageObject;

/**
 * Product image rows under the dao name "prod_image", through the inherited table API only; the
 * image files go to cloud storage (ProdImageRepository).
 */
public class ProdImageWsDao extends WebServiceDao<ProdImageObject> {
    public ProdImageWsDao(Context context) {
        super(context, ProdImageObject.class, "prod_image");
    }
}

package app.dao2;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProdTrackObject;

import app.dao.ProdTrackDao;

/**
 * Product stock movements under the dao name "prod_track", through the inherited table API only.
 */
public class ProdTrackWsDao extends WebServiceDao<ProdTrackObject> implements ProdTrackDao {
    public ProdTrackWsDao(Context context) {
        super(context, ProdTrackObject.class, "prod_track");
    }
}

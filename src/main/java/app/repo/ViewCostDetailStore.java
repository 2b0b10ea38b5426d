/*
 * Subclass of ViewCostDetailDAO that only passes a Context to its superclass constructor.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewCostDetailDAO;

public class ViewCostDetailStore extends ViewCostDetailDAO {
    public ViewCostDetailStore(Context context) {
        super(context);
    }
}

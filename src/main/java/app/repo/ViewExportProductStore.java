/*
 * Subclass of ViewExportProductDAO whose one constructor hands its Context to the superclass.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewExportProductDAO;

public class ViewExportProductStore extends ViewExportProductDAO {
    public ViewExportProductStore(Context context) {
        super(context);
    }
}

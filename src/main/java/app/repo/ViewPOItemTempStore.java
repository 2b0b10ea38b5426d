/*
 * Subclass of ViewPOItemTempDAO whose only member forwards the given Context to the superclass.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewPOItemTempDAO;

public class ViewPOItemTempStore extends ViewPOItemTempDAO {
    public ViewPOItemTempStore(Context context) {
        super(context);
    }
}

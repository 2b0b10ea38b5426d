/*
 * Subclass of ViewPOItemAfterChangeDAO with a single constructor passing its Context to the
 * superclass.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewPOItemAfterChangeDAO;

public class ViewPOItemAfterChangeStore extends ViewPOItemAfterChangeDAO {
    public ViewPOItemAfterChangeStore(Context context) {
        super(context);
    }
}

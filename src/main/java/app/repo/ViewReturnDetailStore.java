/*
 * Subclass of ViewReturnDetailDAO that only passes a Context to its superclass constructor.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewReturnDetailDAO;

public class ViewReturnDetailStore extends ViewReturnDetailDAO {
    public ViewReturnDetailStore(Context context) {
        super(context);
    }
}

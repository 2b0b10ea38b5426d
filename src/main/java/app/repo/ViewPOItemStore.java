/*
 * Subclass of ViewPOItemDAO that adds nothing beyond a Context-taking constructor.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewPOItemDAO;

public class ViewPOItemStore extends ViewPOItemDAO {
    public ViewPOItemStore(Context context) {
        super(context);
    }
}

package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewCydaNorDAO;

/**
 * Thin subclass of ViewCydaNorDAO that adds no behaviour.
 */
public class ViewCydaNorStore extends ViewCydaNorDAO {
    public ViewCydaNorStore(Context context) {
        super(context);
    }
}

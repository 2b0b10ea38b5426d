/*
 * Subclass of ViewDebtTrackDAO that adds nothing beyond a Context-taking constructor.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewDebtTrackDAO;

public class ViewDebtTrackStore extends ViewDebtTrackDAO {
    public ViewDebtTrackStore(Context context) {
        super(context);
    }
}

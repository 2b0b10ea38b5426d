package app.dao.factory;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewDebtTrackDAO;

/**
 * Hands out the view of a customer's orders and payments (localdb ViewDebtTrackDAO over v_debt_track).
 */
public class ViewDebtTrackDaoFactory {
    public static ViewDebtTrackDAO create(Context context) {
        return new ViewDebtTrackDAO(context);
    }
}

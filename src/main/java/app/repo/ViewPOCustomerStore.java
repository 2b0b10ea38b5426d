/*
 * Subclass of ViewPOCustomerDAO that only forwards a Context to the superclass constructor.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewPOCustomerDAO;

public class ViewPOCustomerStore extends ViewPOCustomerDAO {
    public ViewPOCustomerStore(Context context) {
        super(context);
    }
}

/*
 * Subclass of ViewCustomerProductDiscountDAO whose only member is a constructor forwarding the
 * Context to the superclass.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.ViewCustomerProductDiscountDAO;

public class ViewCustomerProductDiscountStore extends ViewCustomerProductDiscountDAO {
    public ViewCustomerProductDiscountStore(Context context) {
        super(context);
    }
}

/*
 * Removes a catalog by first moving every product in it to another catalog chosen by the user,
 * then deactivating it. show() lists all catalogs in a spinner. Pressing Move reads the selected
 * catalog and starts DeleteTask with the source and target ids. The task reassigns products in the
 * background while a progress dialog counts them, deactivates the source catalog, and then calls
 * the DeleteListener on the UI thread.
 */
package app.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.velberio.minishop.R;
import com.velberio.minishop.adapter.TreeItemAdapter;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import java.util.ArrayList;

import app.dao.ProductDao;
import app.dao.factory.CatalogManager;
import app.dao.factory.ProductRepository;
import app.util3.AppLog;

public class DeleteCatalogDialog {
    Activity activity;
    /**
     * Id of the catalog being removed; its products move to the catalog picked in the spinner.
     */
    long catalogId;
    DeleteListener listener;
    AlertDialog.Builder builder;

    public DeleteCatalogDialog(Activity activity, long catalogId) {
        this.activity = activity;
        this.catalogId = catalogId;
    }

    public void show() {
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_delete_catalog, null);
            builder = new AlertDialog.Builder(activity);

            TextView title = new TextView(activity);
            title.setText(R.string.dialog_confirm_delete_title);
            title.setBackgroundColor(activity.getResources().getColor(R.color.menu_background));
            title.setPadding(10,10,10,10);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(activity.getResources().getColor(R.color.white));
            title.setTextSize(25);
            builder.setCustomTitle(title);
            builder.setView(view);
            Spinner catalogSpinner = view.findViewById(R.id.dialog_delete_catalog_list_catalog);
            // The spinner lists every catalog, including the one being deleted, so the same-id
            // check below is needed.
            ArrayList<CatalogObject> catalogs = CatalogManager.create(activity).getAllCatalogs();
            catalogSpinner.setAdapter(new TreeItemAdapter(activity, catalogs));
            builder.setPositiveButton(R.string.move, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        View vChild = null;
                        AlertDialog dlg = (AlertDialog) dialogInterface;
                        // The spinner is looked up again through the dialog, because the view
                        // variable from show() is not in scope here.
                        Spinner catalogSpinner = dlg.findViewById(R.id.dialog_delete_catalog_list_catalog);
                        vChild = catalogSpinner.getSelectedView();
                        DeleteTask deleteTask = new DeleteTask(
                                activity);
                        // The selected row view's tag must hold its CatalogObject; a null
                        // selection or tag throws here and is only logged.
                        CatalogObject catalog = (CatalogObject) vChild.getTag();
                        // Picking the same catalog as the source does nothing, and the dialog
                        // still closes because this is an AlertDialog button.
                        if (catalog.CatId != catalogId) {
                            // Argument order matters: index 0 is the catalog to empty and
                            // deactivate, index 1 is the catalog that receives the products.
                            deleteTask.execute(catalogId, catalog.CatId);
                        }
                    } catch (Exception ex) {
                        AppLog.error(ex);
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            // Any exception while building or showing the dialog is swallowed, so a failure here
            // leaves nothing on screen and nothing logged.
            builder.show();
        } catch (Exception ex) {

        }

    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }


    /**
     * Takes (sourceCatalogId, targetCatalogId) as Long varargs and reports progress as (done,
     * total) pairs.
     */
    private class DeleteTask extends AsyncTask<Long, Integer, Void> {

        ProgressDialog progressDialog;
        Activity activity;
        /**
         * Set only after every product has moved and the catalog was deactivated. onPostExecute
         * uses it to decide whether to notify.
         */
        boolean deleted;

        public DeleteTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // The initial message shows "0" progress; onProgressUpdate replaces it with the
            // done/total count.
            progressDialog = ProgressDialog.show(
                    activity,
                    activity
                            .getText(R.string.processing_please_wait),
                    activity.getText(R.string.processed)
                            + ".....0");

        }

        @Override
        protected Void doInBackground(Long... arg0) {
            ProductDao productDao = ProductRepository.getInstance();
            try {
                // All products of the source catalog are loaded up front, so the total count is
                // known before the first update.
                ArrayList<ProductObject> products = productDao.getAllByCatalog(arg0[0]);
                int count = 0;
                int productCount = products.size();
                for (ProductObject product : products) {
                    count++;
                    productDao.UpdateCatalog(product.ProdId, arg0[1]);
                    // For example, with 40 products the third update reads "...3/40".
                    publishProgress(count, productCount);

                }

                // Deactivation runs only after the loop ends; if an update throws one of the
                // caught exceptions, the catalog stays active and deleted stays false.
                CatalogManager.create(DeleteCatalogDialog.this.activity).deactivateById(catalogId);
                deleted = true;

            } catch (IllegalArgumentException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            } catch (NoSuchFieldException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            } catch (IllegalAccessException e) {
                AppLog.verbose("minishop", e.getMessage(), e);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setMessage(DeleteCatalogDialog.this.activity.getText(R.string.processed) + "......" + values[0] + "/" + values[1]);
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // Exceptions are caught in doInBackground, so the listener is notified only when
            // the catalog was deactivated.
            if (deleted && null != listener) {
                listener.onDeleted();
            }

        }

    }

    public interface DeleteListener {
        void  onDeleted();
    }
}

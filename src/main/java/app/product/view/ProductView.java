/*
 * View contract, built on BaseView, for a product screen: progress on and off, showing one product
 * or an empty state, confirming a save, refreshing the list, closing a dialog and reporting
 * errors.
 */
package app.product.view;

import app.base.BaseView;

import com.velberio.minishop.domain.dbobjects.ProductObject;

public interface ProductView extends BaseView {

	void showProgress();

	void hideProgress();

	void showProduct(ProductObject productObject);

	void showEmptyState();

	void onProductSaved(ProductObject productObject);

	void refreshList();

	void dismissDialog();

	void showError(Throwable e);

}

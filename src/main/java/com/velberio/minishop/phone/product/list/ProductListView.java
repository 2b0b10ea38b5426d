/*
 * Declares what a product list screen must show: catalog details or a catalog by id, a product
 * list or an empty state, errors and warnings, and the end of progress.
 */
package com.velberio.minishop.phone.product.list;

import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.viewmodels.ProductViewModel;

import java.util.List;

import app.base.BaseView;
import app.base.ErrorResponse;

public interface ProductListView extends BaseView {
    void showCatalogDetails(CatalogObject parentCatalogObject);

    void showCatalog(long parentCatalogObject);

    void showProducts(List<ProductViewModel> products);

    void showEmptyState();

    void showError(ErrorResponse errorResponse);

    void showWarning(ErrorResponse errorResponse);

    void hideProgress();
}

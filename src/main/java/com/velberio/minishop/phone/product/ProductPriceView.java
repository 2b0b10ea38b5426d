/*
 * Callbacks that ProductPresenter uses to report four operations: sale-price loads, saves and
 * inserts, and product deactivation. Each operation has a success method and a method taking an
 * ErrorResponse.
 */
package com.velberio.minishop.phone.product;

import app.base.BaseView;
import app.base.ErrorResponse;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;

import java.util.List;

public interface ProductPriceView extends BaseView {
    void showSalePrices(List<ProductSalePrices> salePriceList);
    void showPricesError(ErrorResponse response2);
    void showSavedPrice(ProductSalePrices products);
    void showSaveError(ErrorResponse response2);
    void showAttributes();
    void showAttributesError(ErrorResponse error);
    void showProductError(ErrorResponse error);
    void onProductDeleted();
}

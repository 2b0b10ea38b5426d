/*
 * Drives the product price screen. Each public method dispatches one background task with a fresh
 * Request and a callback. The callback forwards the result or the error to the ProductPriceView
 * held by WeakRefPresenter. Loading and inserting sale prices use named inner callbacks, while
 * updating prices and deactivating a product use anonymous ones. The four task objects are created
 * once per presenter and reused for every call.
 */
package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

public class ProductPresenter extends WeakRefPresenter<ProductPriceView> {
    private SalePriceListTask salePriceTask=new SalePriceListTask();
    private SalePriceInsertTask attributeTask=new SalePriceInsertTask();
    private SalePriceUpdateTask updateTask= new SalePriceUpdateTask();
    private ProductDeactivateTask deleteTask = new ProductDeactivateTask();

    public ProductPresenter(ProductPriceView view) {
        super(view);
    }

    public void loadSalePrices(Long productId){
        this.dispatch(salePriceTask, new SalePriceListTask.Request(productId), new SalePriceCallback());
    }

    public void saveSalePrice(ProductSalePrices prices){
        this.dispatch(attributeTask, new SalePriceInsertTask.Request(prices), new AttributeCallback());
    }

    /**
     * Handles SalePriceInsertTask results and reports them through showAttributes and
     * showAttributesError.
     */
    class AttributeCallback implements BasePresenter.Callback<SalePriceInsertTask.Response> {

        @Override
        public void onSuccess(SalePriceInsertTask.Response response2) {
            // The insert response is not read; the view is only told that the insert succeeded.
            getView().showAttributes();
        }

        @Override
        public void onError(ErrorResponse response2) {
            getView().showAttributesError(response2);
        }
    }


    class SalePriceCallback implements BasePresenter.Callback<SalePriceListTask.Response> {

        @Override
        public void onSuccess(SalePriceListTask.Response response2) {
            // Passes the list from SalePriceListTask straight to the view.
            getView().showSalePrices(response2.getPrices());
        }

        @Override
        public void onError(ErrorResponse response2) {
            getView().showPricesError(response2);
        }
    }

    public void updateSalePrice(ProductSalePrices prices){
        // On success, the view receives the record returned by the update, not the one that was
        // sent.
        this.dispatch(updateTask,new SalePriceUpdateTask.Request(prices),new BasePresenter.Callback<SalePriceUpdateTask.Response>() {
            @Override
            public void onSuccess(SalePriceUpdateTask.Response response2) {
                getView().showSavedPrice(response2.getPrices());
            }

            @Override
            public void onError(ErrorResponse response2) {
                getView().showSaveError(response2);
            }
        });
    }

    public void deleteProduct(Long id) {
        // Deletion is done by ProductDeactivateTask with the given id; on success nothing from its
        // response is passed to the view.
        this.dispatch(deleteTask, new ProductDeactivateTask.Request(id), new BasePresenter.Callback<ProductDeactivateTask.Response>() {
            @Override
            public void onSuccess(ProductDeactivateTask.Response response2) {
                getView().onProductDeleted();
            }

            @Override
            public void onError(ErrorResponse error) {
                getView().showProductError(error);
            }
        });
    }
}

package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

/**
 * Keeps one task instance per operation and routes each task's result to the matching view method.
 */
public class ProductPresenter extends WeakRefPresenter<ProductPriceView> {
    private SalePriceListTask salePriceTask=new SalePriceListTask();
    /**
     * This field holds the sale price save task; its results go to AttributeCallback.
     */
    private SalePriceSaveTask attributeTask=new SalePriceSaveTask();
    private SalePriceUpdateTask updateTask= new SalePriceUpdateTask();
    private ProductDeleteTask deleteTask = new ProductDeleteTask();

    public ProductPresenter(ProductPriceView view) {
        super(view);
    }

    public void loadSalePrices(Long productId){
        this.dispatch(salePriceTask, new SalePriceListTask.Request2(productId), new SalePriceCallback());
    }

    public void saveSalePrice(ProductSalePrices prices){
        this.dispatch(attributeTask, new SalePriceSaveTask.Request2(prices), new AttributeCallback());
    }

    /**
     * Handles SalePriceSaveTask results and reports them through showAttributes and
     * showAttributesError.
     */
    class AttributeCallback implements BasePresenter.Callback<SalePriceSaveTask.Response2> {

        @Override
        public void onSuccess(SalePriceSaveTask.Response2 response2) {
            getView().showAttributes();
        }

        @Override
        public void onError(ErrorResponse response2) {
            getView().showAttributesError(response2);
        }
    }


    class SalePriceCallback implements BasePresenter.Callback<SalePriceListTask.Response2> {

        @Override
        public void onSuccess(SalePriceListTask.Response2 response2) {
            getView().showSalePrices(response2.getPrices());
        }

        @Override
        public void onError(ErrorResponse response2) {
            getView().showPricesError(response2);
        }
    }

    /**
     * Shows the row returned by the update, not the object that was passed in.
     */
    public void updateSalePrice(ProductSalePrices prices){
        this.dispatch(updateTask,new SalePriceUpdateTask.Request2(prices),new BasePresenter.Callback<SalePriceUpdateTask.Response2>() {
            @Override
            public void onSuccess(SalePriceUpdateTask.Response2 response2) {
                getView().showSavedPrice(response2.getPrices());
            }

            @Override
            public void onError(ErrorResponse response2) {
                getView().showSaveError(response2);
            }
        });
    }

    /**
     * Success carries no data the view uses; only onProductDeleted is called.
     */
    public void deleteProduct(Long id) {
        this.dispatch(deleteTask, new ProductDeleteTask.Request2(id), new BasePresenter.Callback<ProductDeleteTask.Response2>() {
            @Override
            public void onSuccess(ProductDeleteTask.Response2 response2) {
                getView().onProductDeleted();
            }

            @Override
            public void onError(ErrorResponse error) {
                getView().showProductError(error);
            }
        });
    }
}

/*
 * Connects the product list view to three tasks (loading a page of products, loading catalog info
 * and deactivating a product), starting each through dispatch and sending its result back to the
 * view through the matching callback. Empty results go to showEmptyState, and a deleted product
 * triggers a full reload through showCatalog.
 */
package com.velberio.minishop.phone.product.list;

import app.base.BasePresenter;
import app.base.ErrorResponse;

import com.velberio.minishop.phone.commons.WeakRefPresenter;
import com.velberio.minishop.phone.product.CatalogLoadTask;
import com.velberio.minishop.phone.product.ProductDeactivateTask;

public class ProductListPresenter extends WeakRefPresenter<ProductListView> {

    /**
     * One task instance of each kind is created in the constructor and reused for every request.
     */
    ProductListTask listUseCase;
    CatalogLoadTask categoryUseCase;
    ProductDeactivateTask deleteUseCase;


    public ProductListPresenter(ProductListView view) {
        super(view);
        this.listUseCase = new ProductListTask();
        this.categoryUseCase = new CatalogLoadTask();
        this.deleteUseCase = new ProductDeactivateTask();
    }

    /**
     * Page and search text travel in the params object together with the category id, which may be
     * null.
     */
    public void loadProducts(Long categoryId,int page,String searchText){
        final ProductListTask.ProductListParams params = new ProductListTask.ProductListParams(categoryId);
        params.setPage(page);
        params.setSearchText(searchText);
        dispatch(listUseCase, params, new ProductListCallback());
    }

    public void loadCategoryInfo(Long categoryId) {
        dispatch(categoryUseCase, new CatalogLoadTask.Request(categoryId),new CategoryCallback());
    }

    /**
     * showContent is called on the view before the deactivation task is dispatched.
     */
    public void deleteProduct(long productId){
        getView().showContent();
        dispatch(deleteUseCase, new ProductDeactivateTask.Request(productId),
                new DeleteProductCallback());
    }

    public class ProductListCallback implements BasePresenter.Callback<ProductListTask.ProductListResult> {
        @Override
        public void onError(ErrorResponse error) {
            getView().showWarning(error);
        }

        @Override
        public void onSuccess(ProductListTask.ProductListResult response) {
            // A null or empty product list goes to showEmptyState, so showProducts only ever
            // receives a non-empty list.
            if (response.products != null&&!response.getProducts().isEmpty()) {
                getView().showProducts(response.getProducts());
            } else {
                getView().showEmptyState();
            }
        }
    }
    public class CategoryCallback implements BasePresenter.Callback<CatalogLoadTask.Response> {

        @Override
        public void onError(ErrorResponse error) {
            // A failed catalog load only calls hideProgress, and the error itself is not passed
            // on.
            getView().hideProgress();
        }

        @Override
        public void onSuccess(CatalogLoadTask.Response response) {
            getView().showCatalogDetails(response.getCatalog());
        }
    }
    private class DeleteProductCallback implements
            BasePresenter.Callback<ProductDeactivateTask.Response> {

        @Override
        public void onSuccess(ProductDeactivateTask.Response message) {
            // The list is reloaded before hideLoading is called; on failure the error is shown
            // first in the same way.
            getView().showCatalog(message.getProductId());
            getView().hideLoading();
        }

        @Override
        public void onError(ErrorResponse error) {
            getView().showError(error);
            getView().hideLoading();
        }
    }
}

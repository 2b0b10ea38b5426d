package app.product.view;

import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import java.util.ArrayList;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.product.usecase.CreateProductUseCase;
import app.product.usecase.DeleteProductUseCase;
import app.product.usecase.SaveAttributesUseCase;
import app.product.usecase.UpdateProductUseCase;

/**
 * Drives the product creation screen: the draft is created, then updated with the form, then its
 * attribute values are saved; cancelling deletes the draft. Each step's result goes to the view.
 */
public class ProductPresenter extends WeakRefPresenter<ProductView> implements ProductAttrListener {
    private final CreateProductUseCase createProduct;
    private final DeleteProductUseCase deleteProduct;
    private final SaveAttributesUseCase saveAttributes;
    private final UpdateProductUseCase updateProduct;

    public ProductPresenter(ProductView view, CreateProductUseCase createProduct, DeleteProductUseCase deleteProduct,
                            SaveAttributesUseCase saveAttributes, UpdateProductUseCase updateProduct) {
        super(view);
        this.createProduct = createProduct;
        this.deleteProduct = deleteProduct;
        this.saveAttributes = saveAttributes;
        this.updateProduct = updateProduct;
    }

    @Override
    public void onProductSelected(ProductObject product) {
        dispatch(createProduct, new CreateProductUseCase.CreateProductRequest(product),
                new ViewCallback<CreateProductUseCase.CreateProductResponse>() {
                    @Override
                    void onResult(ProductView view, CreateProductUseCase.CreateProductResponse r) {
                        view.showProduct(r.getProductObject());
                    }
                });
    }

    @Override
    public void onAttributeChanged(long productId, ProductObject product, String unitName) {
        dispatch(updateProduct, new UpdateProductUseCase.UpdateProductRequest(productId, product, unitName),
                new ViewCallback<UpdateProductUseCase.UpdateProductResponse>() {
                    @Override
                    void onResult(ProductView view, UpdateProductUseCase.UpdateProductResponse r) {
                        view.onProductSaved(r.getProductObject());
                    }
                });
    }

    @Override
    public void showAttributes(ArrayList<AttrVlObject> values, ArrayList<AttrLkVlObject> links) {
        dispatch(saveAttributes, new SaveAttributesUseCase.SaveAttributesRequest(new ArrayList<>(values), new ArrayList<>(links)),
                new ViewCallback<SaveAttributesUseCase.SaveAttributesResponse>() {
                    @Override
                    void onResult(ProductView view, SaveAttributesUseCase.SaveAttributesResponse r) {
                        view.hideProgress();
                    }
                });
    }

    @Override
    public void onAttributeDeleted(long productId) {
        dispatch(deleteProduct, new DeleteProductUseCase.DeleteProductRequest(productId),
                new ViewCallback<DeleteProductUseCase.DeleteProductResponse>() {
                    @Override
                    void onResult(ProductView view, DeleteProductUseCase.DeleteProductResponse r) {
                        view.dismissDialog();
                    }
                });
    }

    /** Hands a result or error to the view while it is still alive. */
    private abstract class ViewCallback<R> implements BasePresenter.Callback<R> {
        abstract void onResult(ProductView view, R result);

        @Override
        public void onSuccess(R result) {
            if (getView() != null) onResult(getView(), result);
        }

        @Override
        public void onError(ErrorResponse err) {
            if (getView() != null) getView().showError(err.getThrowable());
        }
    }
}

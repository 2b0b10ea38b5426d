package app.presenter.factory

import app.dao.factory.AttrLkVlDaoFactory
import app.dao.factory.AttrVlDaoFactory
import app.dao.factory.ProductRepository
import app.product.usecase.CreateProductUseCase
import app.product.usecase.DeleteProductUseCase
import app.product.usecase.SaveAttributesUseCase
import app.product.usecase.UpdateProductUseCase
import app.product.view.ProductPresenter
import app.product.view.ProductAttrListener
import app.product.view.ProductView
import com.velberio.minishop.MyApp

/**
 * Factory class for creating and initializing Presenter instances.
 *
 * This class is responsible for constructing presenters with all their required dependencies,
 * including the use cases and the repositories they are built on.
 */
object PresenterFactory {

    /**
     * Creates and configures a ProductPresenter with all required dependencies.
     *
     * This factory method is responsible for:
     * - Instantiating all required use cases
     * - Injecting repositories into use cases
     * - Passing the view and the use cases to the presenter
     *
     * @param view The ProductView that this presenter will manage
     * @return A fully initialized ProductPresenter
     */
    fun createPresenter(view: ProductView): ProductAttrListener {
        val createProductUseCase = createCreateProductUseCase()
        val deleteProductUseCase = createDeleteProductUseCase()
        val saveAttributesUseCase = createSaveAttributesUseCase()
        val updateProductUseCase = createUpdateProductUseCase()

        // Arguments are positional, so this order must match the ProductPresenter constructor:
        // view, then the create, delete, save-attributes and update use cases.
        return ProductPresenter(
            view,
            createProductUseCase,
            deleteProductUseCase,
            saveAttributesUseCase,
            updateProductUseCase
        )
    }

    /**
     * Creates and initializes the create-product use case.
     *
     * @return Initialized CreateProductUseCase
     */
    private fun createCreateProductUseCase(): CreateProductUseCase {
        // Each helper calls getInstance() on its own. Whether the create, delete and update use
        // cases share one repository depends on what getInstance returns.
        val productRepo = ProductRepository.getInstance()
        return CreateProductUseCase(productRepo)
    }

    /**
     * Creates and initializes the update-product use case.
     *
     * @return Initialized UpdateProductUseCase
     */
    private fun createUpdateProductUseCase(): UpdateProductUseCase {
        val productRepo = ProductRepository.getInstance()
        return UpdateProductUseCase(productRepo)
    }

    /**
     * Creates and initializes the save-attributes use case.
     *
     * @return Initialized SaveAttributesUseCase
     */
    private fun createSaveAttributesUseCase(): SaveAttributesUseCase {
        // Both DAO factories read MyApp.context, so it must be available whenever a presenter is
        // created.
        val attrDao = AttrVlDaoFactory.create(MyApp.context)
        val attrLkDao = AttrLkVlDaoFactory.create(MyApp.context)
        return SaveAttributesUseCase(attrDao, attrLkDao)
    }

    /**
     * Creates and initializes the delete-product use case.
     *
     * @return Initialized DeleteProductUseCase
     */
    private fun createDeleteProductUseCase(): DeleteProductUseCase {
        val productRepo = ProductRepository.getInstance()
        return DeleteProductUseCase(productRepo)
    }
}

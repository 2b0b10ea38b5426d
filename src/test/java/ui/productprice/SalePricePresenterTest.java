package ui.productprice;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.base.UseCases;
import app.dao.ProductDao;
import app.dao.factory.ProductRepository;
import app.dao.factory.ProductSalePriceDaoFactory;
import app.dao.factory.UnitDaoFactory;
import app.pricing.UpdateSalePriceUseCase;

/** A product's sale price suggestions: the current price heads the named prices; a new price is stored. */
@RunWith(RobolectricTestRunner.class)
public class SalePricePresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theCurrentPriceComesFirstThenTheNamedPricesAndANewPriceIsStored() throws Exception {
        ProductDao products = ProductRepository.getInstance();
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.SalePrice = 4;
        tea.UnitId = UnitDaoFactory.create(context).insert(unit);
        long prodId = products.insert(tea);
        ProductSalePrices wholesale = new ProductSalePrices();
        wholesale.ProdId = prodId;
        wholesale.SuggestionPrice = 3.2;
        wholesale.Description = "wholesale";
        ProductSalePriceDaoFactory.getInstance(context).insert(wholesale);

        Object loaded = UseCases.run(new GetProductSalePriceUseCase(ProductSalePriceDaoFactory.getInstance(context), products),
                new GetProductSalePriceUseCase.GetSalePriceRequest(prodId));
        UseCases.run(new UpdateSalePriceUseCase(products), new UpdateSalePriceUseCase.UpdateSalePriceRequest(prodId, 4.5));

        List<ProductSalePrices> prices = ((GetProductSalePriceUseCase.GetSalePriceResponse) loaded).getSalePrices();
        assertEquals(4.0, prices.get(0).SuggestionPrice, 0);
        assertEquals("wholesale", prices.get(1).Description);
        assertEquals(4.5, products.getById(prodId).SalePrice, 0);
    }
}

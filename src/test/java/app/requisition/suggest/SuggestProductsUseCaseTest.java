package app.requisition.suggest;

import static org.junit.Assert.assertEquals;

import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.base.UseCases;
import app.dao.ProductDao;
import app.dao.ReqItemDao;
import app.dao.ReqItemTempDao;
import app.dao.WelsaTraDao;
import app.license.ProductSource;
import app.order.LineTotals;

/** Products suggested for a requisition draft from the store's stock. */
@RunWith(RobolectricTestRunner.class)
public class SuggestProductsUseCaseTest {
    private static ProductObject product(long id, double quantity) {
        ProductObject p = new ProductObject();
        p.ProdId = id;
        p.Name = "P" + id;
        p.Quantity = quantity;
        return p;
    }

    @Test
    public void productsStillBeingDeliveredAreLeftOutWhenThatFilterIsOn() {
        ArrayList<ProductObject> stock = new ArrayList<>(List.of(product(1, 5), product(2, 0)));
        ProductDao products = UseCases.dao(ProductDao.class, null, Map.of("getSuggestProductsInStoreToCreateReq", args -> stock));
        ReqItemTempDao ordering = UseCases.dao(ReqItemTempDao.class, null, Map.of("getSumOfOrderingByProduct", args -> new HashMap<>()));
        ReqItemDao delivering = UseCases.dao(ReqItemDao.class, null, Map.of("getSumOfQuantityForDeliveringProduct", args -> Map.of(2L, 12.0)));
        SuggestProductsUseCase suggest = new SuggestProductsUseCase(products, ordering, delivering,
                UseCases.dao(WelsaTraDao.class, null, Map.of()));
        List<MultiChoiceViewModel> filters = new ArrayList<>();
        for (int i = 0; i < 4; i++) filters.add(new MultiChoiceViewModel(i, i == 0, "filter " + i));

        Object all = UseCases.run(suggest, new SuggestProductsUseCase.RequestValues(1, ProductSource.PRODUCTS_IN_STORE, null));
        Object filtered = UseCases.run(suggest, new SuggestProductsUseCase.RequestValues(1, ProductSource.PRODUCTS_IN_STORE, filters));

        assertEquals(List.of(1L, 2L), ids(all));
        // Product 2 has 12 on the way: with "being delivered" on it is not suggested.
        assertEquals(List.of(1L), ids(filtered));
        assertEquals(12.0, ((SuggestProductsUseCase.ResponseValue) all).getProducts().get(1).getShipping(), 0);
    }

    private static List<Long> ids(Object response) {
        return ((SuggestProductsUseCase.ResponseValue) response).getProducts().stream().map(LineTotals::getLineId)
                .collect(Collectors.toList());
    }
}

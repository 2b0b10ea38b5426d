package app.product.usecase;

import static org.junit.Assert.assertEquals;

import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.base.UseCases;
import app.dao.ProductDao;

@RunWith(RobolectricTestRunner.class)
public class UpdateProductUseCaseTest {

    @Test
    public void aUnitNameNotYetKnownIsSavedOnceAndGivenToTheProduct() throws Exception {
        String name = "crate " + System.nanoTime();
        ProductObject product = new ProductObject();
        ProductDao products = UseCases.dao(ProductDao.class, null, Map.of("updateAllWithResult", args -> args[1]));

        UseCases.run(new UpdateProductUseCase(products), new UpdateProductUseCase.UpdateProductRequest(5, product, name));

        List<UnitObject> units = new UnitDAO(RuntimeEnvironment.getApplication()).findByField("Name", name);
        assertEquals(1, units.size());
        assertEquals(units.get(0).UnitId, product.UnitId);
    }
}

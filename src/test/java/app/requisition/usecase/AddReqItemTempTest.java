package app.requisition.usecase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ReqItemTempObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.base.UseCases;
import app.dao.ProductDao;
import app.dao.ReqItemTempDao;
import app.dao.WelsaTraDao;
import app.dao2.UnitDaoImpl;

/** Adding products to a requisition draft. */
@RunWith(RobolectricTestRunner.class)
public class AddReqItemTempTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSameProductTwiceMakesOneLineOfTwo() throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "box";
        long unitId = new UnitDaoImpl(context).insert(unit);
        ProductObject product = new ProductObject();
        product.ProdId = 31;
        product.Name = "Flour";
        product.UnitId = unitId;
        product.OriginalPrice = 4.5;
        List<ReqItemTempObject> lines = new ArrayList<>();
        ReqItemTempDao temps = UseCases.dao(ReqItemTempDao.class, null, Map.of(
                "getItem", args -> lines.stream().filter(l -> l.welsaTraId.equals(args[0]) && l.prodId.equals(args[1]))
                        .collect(Collectors.toList()),
                "insertWithResult", args -> {
                    ReqItemTempObject line = (ReqItemTempObject) args[0];
                    line.reqItemTempId = (long) lines.size() + 1;
                    lines.add(line);
                    return line;
                },
                "updateAllWithResult", args -> args[1]));
        WelsaTraDao drafts = UseCases.dao(WelsaTraDao.class, null, Map.of("getById", args -> new WelsaTraObject()));
        ProductDao products = UseCases.dao(ProductDao.class, null, Map.of("getById", args -> product));
        AddReqItemTemp add = new AddReqItemTemp(drafts, products, new UnitDaoImpl(context), temps);

        UseCases.run(add, new AddReqItemTemp.RequestValues(7, 31));
        Object second = UseCases.run(add, new AddReqItemTemp.RequestValues(7, 31));

        assertEquals(AddReqItemTemp.ResponseValue.class, second.getClass());
        assertEquals(1, lines.size());
        assertEquals(2.0, lines.get(0).quantity, 0);
        assertEquals(4.5, lines.get(0).price, 0);
        assertEquals("box", lines.get(0).unitName);
    }
}

package customer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttributeObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.viewmodels.CustomAttributeViewModel;
import com.velberio.minishop.domain.viewmodels.uicomponent.dialog.addnewcustomer.CustomerBasicInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.base.UseCases;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao2.AttrVlDaoImpl;

/** The customer use cases that take their repositories from RepositoryRegistry. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRepositoryUseCasesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newCustomerIsCreatedOnTheServerWithItsAttributeAndSyncedBack() throws Exception {
        CustomerBasicInfoViewModel info = new CustomerBasicInfoViewModel();
        info.setName("Dana");
        CustomAttributeViewModel note = new CustomAttributeViewModel();
        note.setAttributeObject(new AttributeObject());
        note.getAttributeObject().AttrId = 31;
        note.getAttributeObject().DataType = "text";
        note.setSelectedStringValue("pays monthly");

        Object result = UseCases.run(new CreateCustomerUseCase(),
                new CreateCustomerUseCase.CreateCustomerRequestValues(info, List.of(note)));

        CustomerObject created = ((CreateCustomerUseCase.CreateCustomerResponseValues) result).getCustomer();
        assertEquals("Dana", new CustDAO(context).getById(created.CustId).Name);
        assertEquals(List.of("pays monthly"), new AttrVlDaoImpl(context).findActiveObjectsByField("ElementId", created.CustId)
                .stream().filter(v -> v.AttrId == 31).map(v -> v.Value).collect(Collectors.toList()));
    }

    @Test
    public void customerAttributesAreListedWithTheirChoices() throws Exception {
        AttributeObject tier = new AttributeObject();
        tier.Name = "Tier";
        tier.DataType = "Lookup";
        tier.Type = 2;
        long tierId = AttributeDaoFactory.create(context).insert(tier);
        for (String value : List.of("Gold", "Silver")) {
            AttrLkObject choice = new AttrLkObject();
            choice.AttrId = tierId;
            choice.SelectValue = value;
            choice.status = 1;
            AttrLkDaoFactory.create(context).insert(choice);
        }

        Object result = UseCases.run(new GetAllAttributesUseCase(), new GetAllAttributesUseCase.GetAllAttributesRequestValues());

        CustomAttributeViewModel listed = ((GetAllAttributesUseCase.GetAllAttributesResponseValues) result).getAttributeViewModels().get(0);
        assertEquals("Tier", listed.getAttributeObject().Name);
        assertEquals(List.of("Gold", "Silver"), listed.getLookupAttributes().stream().map(l -> l.SelectValue).collect(Collectors.toList()));
    }
}

package customer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.CustomerObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.base.UseCases;
import app.dao2.CustomerWsDao;
import app.license.CustomerSearchType;

/** Searching customers by code or phone on the web service's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchCustomersUseCaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private List<String> search(String keyword, boolean withDeleted) {
        Object result = UseCases.run(new SearchCustomersUseCase(new CustomerWsDao(context)),
                new SearchCustomersUseCase.SearchCustomersRequestValues(keyword, CustomerSearchType.SEARCH_BY_CODE_PHONE_OR_ID, 0, withDeleted));
        return ((SearchCustomersUseCase.SearchCustomersResponseValues) result).getCustomers().stream()
                .map(c -> c.Name).collect(Collectors.toList());
    }

    @Test
    public void aDeactivatedCustomerIsFoundOnlyWhenAskedFor() throws Exception {
        CustomerWsDao customers = new CustomerWsDao(context);
        for (String name : new String[]{"Cal", "Dee"}) {
            CustomerObject c = new CustomerObject();
            c.Name = name;
            c.Phone = "0907-555-" + name;
            long id = customers.insert(c);
            if (name.equals("Dee")) customers.deactivateById(id);
        }

        assertEquals(List.of("Cal"), search(" 0907-555 ", false));
        assertEquals(List.of("Cal", "Dee"), search("0907-555", true));
    }
}

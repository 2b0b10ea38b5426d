package com.velberio.minishop.dao.wsdao.apiutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velberio.minishop.StandInWebServices;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.exceptions.SMException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

/** The table API of the app's web services (the stand-in) through APIClient, as WebServiceDao calls it. */
@RunWith(RobolectricTestRunner.class)
public class APIClientTest {
    @SuppressWarnings("unchecked")
    private static <T> APIClient.APIBuilder<T> cust(String method, Class<T> type) {
        return new APIClient.APIBuilder<T>().setDaoName("cust").setMethodName(method).setResponseClass(type);
    }

    @Test
    public void rowGetsIdChangesAndSyncsUntilDeleted() {
        CustomerObject c = new CustomerObject();
        c.Name = "Ana " + System.nanoTime();
        CustomerObject stored = cust("insertWithResult", CustomerObject.class).build().executePost(new Gson().toJson(c)).getData();
        assertTrue(stored.CustId > 0);

        GenericResponse<Integer> changed = cust(stored.CustId + "/updateStringField", Integer.class)
                .putHttpPostParam("fieldName", "Phone").putHttpPostParam("value", "555").build().executePost();
        assertEquals(Integer.valueOf(1), changed.getData());
        APIClient<CustomerObject> find = cust("findByStringField", CustomerObject.class).putHttpGetParam("fieldName", "Name")
                .putHttpGetParam("value", c.Name).putHttpGetParam("position", "0").putHttpGetParam("pageSize", "10").build();
        ArrayList<CustomerObject> found = find.executeGetRetrieveList().getData();
        assertEquals("555", found.get(0).Phone);

        cust(stored.CustId + "/deleteById", Integer.class).putHttpPostParam("id", "" + stored.CustId).build().executePost();
        assertEquals("NO_RESULT", cust("getById", CustomerObject.class).putHttpGetParam("id", "" + stored.CustId).build().executeGet().getErrorCode());
        APIClient<CustomerObject> sync = cust("sync", CustomerObject.class).putHttpGetParam("lastSync", "" + stored.lastUpdated)
                .putHttpGetParam("position", "0").putHttpGetParam("pageSize", "500").build();
        ArrayList<CustomerObject> changes = sync.executeGetRetrieveList().getData();
        assertEquals(1, changes.size());
        assertEquals(2, changes.get(0).status);
        assertTrue(changes.get(0).lastUpdated > stored.lastUpdated);
    }

    @Test
    public void secondInsertOfAKeyAnswersDuplicate() {
        CustomerObject c = new CustomerObject();
        c.CustId = cust("insert", Long.class).build().executePost(new Gson().toJson(c)).getData();
        GenericResponse<Long> again = cust("insert", Long.class).build().executePost(new Gson().toJson(c));
        assertFalse(again.isSuccess());
        assertEquals("DUPLICATE_OBJECT", again.getErrorCode());
    }

    @Test
    public void serverDownFailsTheCall() throws Exception {
        StandInWebServices.stop();
        try {
            assertThrows(SMException.class, () -> cust("count", Long.class).build().executeGet());
            assertThrows(IOException.class, () -> APIClientFactory.getCommonAPI().getTimeStamp().execute());
        } finally {
            StandInWebServices.start();
        }
        assertTrue(APIClientFactory.getCommonAPI().getTimeStamp().execute().body().getData() > 0);
    }
}

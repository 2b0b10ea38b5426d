package factory;

import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;

import retrofit2.Retrofit;

/**
 * The app's connection to its web services, which the sync commands check before they register a
 * store.
 */
public class DaoFactory {
    private static final DaoFactory instance = new DaoFactory();

    public static DaoFactory getInstance() {
        return instance;
    }

    /**
     * The Retrofit client of the web services at their configured base URL.
     */
    public Retrofit getApiService() {
        return APIClientFactory.getClient();
    }
}

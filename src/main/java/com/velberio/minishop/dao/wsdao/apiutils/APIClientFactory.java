/*
 * Hands out Retrofit service proxies for the backend at BASE_URL, built on one of two Retrofit
 * instances that are each created on first use and then cached. Both instances read and write JSON
 * bodies with Gson and pass every request through an OkHttp interceptor, which copies the request
 * and lets APIClient.fillHeaderRequest add headers before sending it. They differ only in that
 * getAuthenticateRetrofit also registers the RxJava 2 call adapter. AuthenticateApi and
 * CommonService are built on getClient; every other service getter uses getAuthenticateRetrofit.
 * Only getDeviceAPI first checks that a backend token is stored.
 */
package com.velberio.minishop.dao.wsdao.apiutils;

import android.text.TextUtils;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.exceptions.SMAuthenticationException;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.api.AdminService;
import app.api.AuthenticateApi;
import app.api.CommonService;
import app.api.CustomerApi;
import app.api.DeviceService;
import app.api.EmailNotificationApi;
import app.api.ProductApi;
import app.api.RequestApi;
import app.api.RequestItemApi;
import app.api.ReturnProductApi;
import app.api.StoreApi;

import app.util3.PreferenceStore;
import app.util3.AppLog;
import app.sync.SyncServiceManager;

public class APIClientFactory {
    /**
     * The backend's address; the minishop.backend.url system property points it elsewhere.
     */
    public static final String BASE_URL = System.getProperty("minishop.backend.url", "https://api.backend.example/");
    /**
     * Set by getClient on its first call and never reassigned anywhere else in this class.
     */
    private static Retrofit retrofitWithoutAuthenticate;
    /**
     * Set by getAuthenticateRetrofit on its first call, so every getter that uses it shares one
     * OkHttp client and header interceptor.
     */
    private static Retrofit retrofitWithToken;

    /**
     * Retrofit.create returns a new proxy on each call, but every proxy shares the cached Retrofit
     * instance.
     */
    public static AdminService getAdminAPI() {
        return getAuthenticateRetrofit().create(AdminService.class);
    }

    /**
     * Built on getClient, which has no RxJava 2 adapter, so this interface's methods are limited
     * to the call types Retrofit supports without an added adapter.
     */
    public static AuthenticateApi getAuthenticateAPI() {
        return getClient().create(AuthenticateApi.class);
    }

    /**
     * Built on the first call and reused after that. Unlike getClient, it also registers the RxJava 2
     * call adapter factory, so the services built here can use the call types that factory
     * supports.
     */
    private static Retrofit getAuthenticateRetrofit() {
        if (retrofitWithToken == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .addInterceptor((Interceptor.Chain chain) -> {
                        // OkHttp requests are immutable, so the interceptor builds a copy with
                        // newBuilder, has APIClient.fillHeaderRequest add headers to it, and sends
                        // the copy with chain.proceed; the response is returned as is.
                        Request original = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder();

                        APIClient.fillHeaderRequest(requestBuilder);

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    });

            // The Gson converter reads and writes JSON bodies, and the RxJava 2 factory lets
            // service methods on this instance return RxJava 2 types.
            retrofitWithToken = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();
        }
        return retrofitWithToken;
    }

    /**
     * get client of Retrofit
     *
     * @return Retrofit
     */
    public static Retrofit getClient() {
        if (retrofitWithoutAuthenticate == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .addInterceptor((Interceptor.Chain chain) -> {
                        Request original = chain.request();
                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder();

                        APIClient.fillHeaderRequest(requestBuilder);

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    });

            retrofitWithoutAuthenticate = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();
        }
        return retrofitWithoutAuthenticate;
    }

    public static CommonService getCommonAPI() {
        return getClient().create(CommonService.class);
    }

    public static CustomerApi getCustomerAPI() {
        return getAuthenticateRetrofit().create(CustomerApi.class);
    }

    public static DeviceService getDeviceAPI() {
        // Throws SMAuthenticationException before any proxy is made when no backend token is
        // stored.
        verifyToken();
        return getAuthenticateRetrofit().create(DeviceService.class);
    }

    public static EmailNotificationApi getEmailNotificationAPI() {
        return getAuthenticateRetrofit().create(EmailNotificationApi.class);
    }

    public static ProductApi getProductAPI() {
        return getAuthenticateRetrofit().create(ProductApi.class);
    }

    public static RequestApi getReqAPI() {
        return getAuthenticateRetrofit().create(RequestApi.class);
    }

    public static RequestItemApi getReqItemAPI() {
        return getAuthenticateRetrofit().create(RequestItemApi.class);
    }

    public static ReturnProductApi getReturnProductAPI() {
        return getAuthenticateRetrofit().create(ReturnProductApi.class);
    }

    public static StoreApi getStoreAPI() {
        return getAuthenticateRetrofit().create(StoreApi.class);
    }

    /**
     * Any exception from the incremental sync of all tables is logged through AppLog and not
     * rethrown, so the caller never sees the failure.
     */
    private static void processSyncData() {
        try {
            // let process update data
            SyncServiceManager.incrementalSyncAllTables();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    private static void verifyToken() {
        String token = PreferenceStore.getInstance().readBackendToken(MyApp.getContext());
        // TextUtils.isEmpty is true for both a null and a zero-length token, so either one ends in
        // SMAuthenticationException.
        if (TextUtils.isEmpty(token))
            throw new SMAuthenticationException();
    }
}

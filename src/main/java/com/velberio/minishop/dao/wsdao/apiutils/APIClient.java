/*
 * Sends HTTP GET and POST requests to a backend REST API through OkHttp and parses the JSON
 * replies with Gson into GenericResponse values typed by a response class. APIBuilder collects the
 * API version, the dao name, the method, query parameters and form fields, and the URL is BASE_URL
 * + version + "/" + daoName + "/" + method. Each public call first checks whether it is on the
 * main thread. If it is, the matching background method runs in an AsyncTask, and the call either
 * blocks on a CountDownLatch or reports through a listener; otherwise the background method runs
 * directly. Results are passed back through the shared result and resultArray fields. A POST that
 * parses successfully starts an incremental sync of all tables.
 */
package com.velberio.minishop.dao.wsdao.apiutils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.exceptions.SMConnectionTimeOutException;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.exceptions.SMNetworkException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.sync.SyncServiceManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.net2.NetworkUtils;

import app.util3.ErrorKind;
import app.util3.PreferenceStore;
import app.util3.AppLog;

public class APIClient<T> {
	public final static String ACCEPT_LANGUAGE = "Accept-Language";
	public final static String LANGUAGE_CODE = "languageCode";
	public final static String OS = "OS";
	public final static String BUILD_NUMBER = "buildNumber";
	public final static String KEY_TOKEN_HEADER = "token";
	/**
	 * Read once, when the class loads, from the system property, with a fallback default. The path
	 * parts are appended to it directly, so it has to end with "/".
	 */
	public static final String BASE_URL = System.getProperty("minishop.api.url", "https://api2.backend.example/");
	public static final String version = "v1";
	public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	/**
	 * Not used by the blocking calls; each of them waits on a latch of its own.
	 */
	private CountDownLatch countDownLatch = new CountDownLatch(1); // use for wait until service finish work
	FormBody.Builder httpPostFormBodyBuilder = null;
	/**
	 * Written by every single-object GET and POST, including from AsyncTask worker threads, and
	 * read by the caller after the latch releases, so all calls on one instance share it.
	 */
	GenericResponse<T> result = null;
	/**
	 * Holds the list result only when executeGetRetrieveList runs on the main thread; the direct
	 * path returns without storing it.
	 */
	GenericResponse<ArrayList<T>> resultArray = null;
	ArrayRawResponse<T> rawResponse = null;
	private Map<String, String> httpGetParams;
	private Class<T> clazz; // for final parse JSON String using GSON
	private String daoName;
	private String method;
	private String apiVersion;

	/**
	 * Adds the backend token only when the stored value is non-null and not blank. The device
	 * language is sent twice, once under "languageCode" and once under "Accept-Language", together
	 * with a fixed OS name and build number.
	 */
	public static void fillHeaderRequest(Request.Builder builder) {
		String tokenStr = PreferenceStore.getInstance().readBackendToken(MyApp.getContext());
		if (!(tokenStr == null) && !tokenStr.trim().isEmpty()) {
			builder.addHeader(KEY_TOKEN_HEADER, tokenStr);
		}
		builder.addHeader(LANGUAGE_CODE, Locale.getDefault().getLanguage());
		builder.addHeader(ACCEPT_LANGUAGE, Locale.getDefault().getLanguage());
		builder.addHeader(OS, "ANDROID");
		builder.addHeader(BUILD_NUMBER, Integer.toString(1813001043));
	}

	@NonNull
	private OkHttpClient getOkHttpClient() {
		OkHttpClient client;
		// A new client is built for every request. Connect, read and write each allow 180 seconds,
		// so a stalled request can block its thread for minutes.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(180L, TimeUnit.SECONDS);
		builder.writeTimeout(180L, TimeUnit.SECONDS);
		builder.connectTimeout(180L, TimeUnit.SECONDS);
		client = builder.build();
		return client;
	}

	/**
	 * return generic type of raw final type
	 *
	 * @param rawType
	 * @param typeArgument
	 * @return
	 */
	public static Type getType(final Class<?> rawType, final Class<?> typeArgument) {
		// Gson cannot see generic arguments through a Class because of erasure, so this builds the
		// type by hand. For example, getType(GenericResponse.class, clazz) describes
		// GenericResponse<clazz>, and getType(ArrayList.class, clazz) describes ArrayList<clazz>.
		// A null owner marks a top-level type.
		return new ParameterizedType() {
			public Type[] getActualTypeArguments() {
				return new Type[]{typeArgument};
			}
			public Type getRawType() {
				return rawType;
			}
			public Type getOwnerType() {
				return null;
			}
		};
	}

	private boolean isRunOnMainThread() {
		// A thread without a Looper gets null from myLooper and is treated as a background thread.
		return Looper.myLooper() == Looper.getMainLooper();
	}

	private void postToMainThread(final ExecutePostListener<T> listener) {
		if (listener != null) {
			// Run callback on UI / Main thread
			Handler handler = new Handler(Looper.getMainLooper());
			// The runnable reads the result field when it runs on the main thread, not when it is
			// posted.
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(result);
				}
			});
		}
	}

	private void processSyncData() {
		SyncServiceManager.incrementalSyncAllTables();
	}

	/**
	 * Needs a public no-argument constructor on clazz. Any reflection failure is printed and null
	 * is returned.
	 */
	T createDefaultModel() {
		try {
			return clazz.getConstructor().newInstance();
		} catch (NoSuchMethodException | SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	public GenericResponse<T> executeGet() {
		if (isRunOnMainThread()) {
			// Android does not allow network calls on the main thread, so the request runs on an
			// AsyncTask worker while the main thread waits here until the worker counts down.
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			// A one-slot array lets the anonymous task hand an exception back, because it can only
			// capture effectively final locals.
			final Throwable[] throwables = new Throwable[1];
			AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						result = executeGetBackground();
					} catch (Throwable e) {
						throwables[0] = e;
					}
					countDownLatch.countDown();
					return null;
				}
			};
			async.execute();
			try {
				// Waits with no time limit. The worker counts down on both success and failure, so
				// the wait ends once the request finishes.
				countDownLatch.await();
			} catch (InterruptedException e) {
				AppLog.error(e);
			}
			// Rethrows any exception from the worker on the caller's thread before the shared
			// result is returned.
			processThrowable(throwables[0]);
			return result;
		} else {
			result = executeGetBackground();
			return result;
		}
	}

	public GenericResponse<ArrayList<T>> executeGetRetrieveList() {
		if (isRunOnMainThread()) {
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			final Throwable[] throwables = new Throwable[1];
			AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						resultArray = executeGetRetrieveListBackground();
					} catch (Exception e) {
						AppLog.error(e);
						throwables[0] = e;
					}
					countDownLatch.countDown();
					return null;
				}
			};
			async.execute();
			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				AppLog.error(e);
			}
			processThrowable(throwables[0]);
			return resultArray;
		} else {
			return executeGetRetrieveListBackground();
		}
	}

	public GenericResponse<ArrayList<T>> executeGetRetrieveListBackground() {
		if (!NetworkUtils.isConnected()) {
			// With no connection, no request is made and the prebuilt network-error response is
			// returned instead of throwing.
			return GenericResponse.getNetworkError();
		}
		OkHttpClient client = getOkHttpClient();
		// Query parameters are added through HttpUrl.Builder, which encodes them.
		HttpUrl httpUrl = HttpUrl.parse(BASE_URL + apiVersion + "/" + daoName + "/" + method);
		HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
		if (httpGetParams != null) {
			for (Map.Entry<String, String> e : httpGetParams.entrySet()) {
				httpBuilder.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		String url = httpBuilder.build().toString();
		Request.Builder builder = new Request.Builder();
		fillHeaderRequest(builder);
		Request request = builder.url(url).build();
		AppLog.debug(new Date() + " SM_API GET: " + daoName + " :" + url);
		try (Response response = client.newCall(request).execute()) {
			GenericResponse<ArrayList<T>> putResponse = new GenericResponse<>();
			if (response.isSuccessful()) {
				String body = response.body().string();
				AppLog.debug(new Date() + " SM_API GET: " + daoName + " Response:" + body);
				Gson gsonObj = new Gson();
				JsonObject jsonObject = gsonObj.fromJson(body, JsonObject.class);
				// The reply must have errorCode and errorMsg members; if either is missing, the
				// get call fails and ends in the SMException thrown by the catch below.
				putResponse.setErrorCode(jsonObject.get("errorCode").getAsString());
				putResponse.setErrorMsg(jsonObject.get("errorMsg").getAsString());
				if (putResponse.getErrorCode().equals("OK")) {
					// The data array is turned back into a JSON string and parsed as
					// ArrayList<clazz>, which builds the list items from the response class.
					putResponse.setData((ArrayList<T>) gsonObj.fromJson(jsonObject.get("data").getAsJsonArray().toString(),
							getType(ArrayList.class, clazz)));
					return putResponse;
				}
				// Both of these throws happen inside the try, so the catch below wraps them again
				// with the dao name and method.
				throw new SMException(clazz.getSimpleName() + ": cannot get data from server, errorCode:"
						+ putResponse.getErrorCode() + " detail:" + response.toString());
			}
			throw new SMException(clazz.getSimpleName() + ": cannot get data from server" + response.toString());
		} catch (Exception e) {
			// Logs only whether a token is stored, never its value.
			AppLog.debug("Token", "Token:" + (PreferenceStore.getInstance().readBackendToken(MyApp.getContext()) != null ? "<set>" : "null"));
			AppLog.error("APICLient", "FAILED AT " + url, e);
			throw new SMException(e, "daoName:" + daoName + " method:" + method);
		}
	}

	/**
	 * The timeout applies only on the main-thread path. Off the main thread the call behaves like
	 * executeGet and is bound only by the client's 180-second timeouts.
	 */
	public GenericResponse<T> executeGetWithTimeout(int timeoutSecond) {
		if (isRunOnMainThread()) {
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			final Throwable[] throwables = new Throwable[1];
			AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						result = executeGetBackground();
					} catch (Throwable e) {
						throwables[0] = e;
					}
					countDownLatch.countDown();
					return null;
				}
			};
			async.execute();
			try {
				// If the wait runs out first, the method goes on with whatever result and
				// throwables hold at that moment.
				countDownLatch.await(timeoutSecond, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				AppLog.error(e);
			}
			processThrowable(throwables[0]);
			return result;
		} else {
			result = executeGetBackground();
			return result;
		}
	}

	/**
	 * Sends json as the request body with the JSON media type and blocks the caller until the
	 * reply is parsed or an exception is rethrown.
	 */
	public GenericResponse<T> executePost(final String json) {
		if (isRunOnMainThread()) {
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			final Throwable[] throwables = new Throwable[1];
			AsyncTaskResponse task = new AsyncTaskResponse();
			AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						result = executePostBackground(json);
					} catch (Throwable e) {
						throwables[0] = e;
						result = null;
					}
					countDownLatch.countDown();
					return null;
				}
			};
			asyncTask.execute();
			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				AppLog.error(e);
			}
			processThrowable(throwables[0]);
			return result;
		} else {
			result = executePostBackground(json);
			return result;
		}
	}

	/**
	 * On the main thread, this returns at once and the listener is called later on the main
	 * thread. On any other thread, the request runs synchronously on the caller's thread and only
	 * onSuccess is posted to the main thread, so exceptions reach the caller instead of onError.
	 */
	public void executePostAsync(final String json, final ExecutePostListener<T> listener) {
		if (isRunOnMainThread()) {
			execute(json, listener);
		} else {
			result = executePostBackground(json);
			postToMainThread(listener);
		}
	}

	/**
	 * execute async call on background thread and return result through
	 * listener
	 *
	 * @param json
	 * @param listener
	 */
	private void execute(final String json, final ExecutePostListener<T> listener) {
		// doInBackground hands the parsed response or the exception to onPostExecute, which runs
		// on the main thread and picks the listener callback.
		AsyncTask<Void, Void, AsyncTaskResponse> async = new AsyncTask<Void, Void, AsyncTaskResponse>() {
			@Override
			protected AsyncTaskResponse doInBackground(Void... params) {
				AsyncTaskResponse response = new APIClient.AsyncTaskResponse();
				RuntimeException exception = null;
				try {
					result = executePostBackground(json);
				} catch (RuntimeException e) {
					exception = e;
				} catch (Throwable e) {
					// Checked exceptions and errors are wrapped in SMException so that both can be
					// stored as a RuntimeException.
					exception = new SMException(e);
				}
				response.setData(result, exception);
				return response;
			}

			@Override
			protected void onPostExecute(AsyncTaskResponse response) {
				super.onPostExecute(response);
				if (listener == null) {
					return;
				}

				// When both the result and the exception are null, neither callback runs.
				if (response.result != null) {
					listener.onSuccess(result);
				} else if (response.exception != null) {
					// The network-type test comes first, so an exception that matches it is
					// reported as CONNECTION and never reaches the SMException branch.
					if (response.exception instanceof SMNetworkException || response.exception instanceof SocketTimeoutException
							|| response.exception instanceof NetworkErrorException
							|| response.exception instanceof NoRouteToHostException) {
						listener.onError(ErrorKind.CONNECTION, "");
					} else if (response.exception instanceof SMException) {
						listener.onError(ErrorKind.PROCESS_REQUEST_ERROR, "");
					} else {
						listener.onError(ErrorKind.UNKNOWN, "");
					}
				}
			}
		};
		async.execute();
	}

	public GenericResponse<T> executePostBackground(String json) {
		if (!NetworkUtils.isConnected()) {
			// Unlike the form-body version, a missing connection throws here, outside the try,
			// instead of returning the network-error response.
			throw new SMNetworkException();
		}
		OkHttpClient client = getOkHttpClient();
		// Reset first so that a failed call does not leave an earlier response in the shared
		// field.
		result = null;
		String url = BASE_URL + apiVersion + "/" + daoName + "/" + method;
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		AppLog.debug(new Date() + " SM_API REQUEST: URL:" + url);
		fillHeaderRequest(builder);
		builder.post(RequestBody.create(JSON, json));
		AppLog.debug(new Date() + " SM_API REQUEST: Body:" + json);
		Request postRequest = builder.build();
		try (Response response = client.newCall(postRequest).execute()) {
			if (!response.isSuccessful()) {
				// Thrown inside the try, so the catch below re-wraps it as SMException rather than
				// passing it on unchanged.
				throw new SMNetworkException();
			}
			if (response.body() == null) {
				throw new SMException("Error while process executePostBackground:response body null with HTTPCODE:"
						+ response.code());
			}
			String body = response.body().string();
			Gson gson = new Gson();
			AppLog.debug(new Date() + " SM_API RESPONSE: class" + clazz.getSimpleName() + " body: " + body);
			result = gson.fromJson(body, getType(GenericResponse.class, clazz));
			// The sync starts only after the reply has parsed; a failure before this point skips
			// it.
			processSyncData();
		} catch (Exception e) {
			AppLog.debug("Token", "Token:" + (PreferenceStore.getInstance().readBackendToken(MyApp.getContext()) != null ? "<set>" : "null"));
			AppLog.error("APIClient", "FAILED: " + url, e);
			// Timeouts become SMConnectionTimeOutException; every other failure becomes
			// SMException carrying the dao name and method.
			if (e instanceof SocketTimeoutException) {
				throw new SMConnectionTimeOutException(e, "daoName:" + daoName + " method:" + method);
			}
			throw new SMException(e, "daoName:" + daoName + " method:" + method);
		}
		return result;
	}

	/**
	 * Sends the collected form fields, or an empty form when none were added, and does not wait
	 * for the reply.
	 */
	public void executePostWithoutLockMainThread() {
		if (httpPostFormBodyBuilder == null) {
			httpPostFormBodyBuilder = new FormBody.Builder();
		}
		executePostWithoutLockMainThread(httpPostFormBodyBuilder.build());
	}

	/**
	 * Declares its own type parameter, which hides the class's T, so the result type comes only
	 * from the TypeToken.
	 */
	protected <T> GenericResponse<T> parseResponse(String string, TypeToken typeToken) {
		AppLog.info("response:" + string);
		Gson gson = new GsonBuilder().create();
		return gson.fromJson(string, typeToken.getType());
	}

	/**
	 * Does nothing for null. An SMException is rethrown unchanged and any other throwable is
	 * wrapped in a new SMException.
	 */
	public void processThrowable(Throwable e) {
		if (e != null) {
			if (e instanceof SMException) {
				throw (SMException) e;
			} else {
				throw new SMException(e);
			}
		}
	}

	/**
	 * Only APIBuilder creates instances, passing in every setting it has collected.
	 */
	private APIClient(Class<T> clazz, String version, String daoName, String method, Map<String, String> httpGetParams, FormBody.Builder httpPostFormBodyBuilder) {
		this.clazz = clazz;
		this.apiVersion = version;
		this.daoName = daoName;
		this.httpGetParams = httpGetParams;
		this.method = method;
		this.httpPostFormBodyBuilder = httpPostFormBodyBuilder;
	}

	// posts in the background without waiting for the result
	private void executePostWithoutLockMainThread(@NonNull final RequestBody formBody) {
		// On both paths the method returns nothing; on the main thread it returns as soon as the
		// task is queued.
		if (isRunOnMainThread()) {
			final Throwable[] throwables = new Throwable[1];
			AsyncTaskResponse response = new AsyncTaskResponse();
			AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						executePostBackground(formBody);
					} catch (Throwable e) {
						throwables[0] = e;
					}
					return null;
				}
			};
			async.execute();
		} else {
			executePostBackground(formBody);
		}
	}

	// lazy init: httpPostFormBodyBuilder when no param was put
	public GenericResponse<T> executePost() {
		if (httpPostFormBodyBuilder == null) {
			httpPostFormBodyBuilder = new FormBody.Builder();
		}
		// build() makes a new body from the builder on each call, so repeated calls send the same
		// fields.
		return executePost(httpPostFormBodyBuilder.build());
	}

	private GenericResponse<T> executePost(@NonNull final RequestBody formBody) {
		if (isRunOnMainThread()) {
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			final Throwable[] throwables = new Throwable[1];
			AsyncTaskResponse response = new AsyncTaskResponse();
			AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						result = executePostBackground(formBody);
					} catch (Throwable e) {
						throwables[0] = e;
						result = null;
					}
					countDownLatch.countDown();
					return null;
				}
			};
			async.execute();
			try {
				// The main thread waits at most 30 seconds, even though the client allows 180
				// seconds per phase.
				countDownLatch.await(30L, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				AppLog.error(e);
			}
			processThrowable(throwables[0]);
			return result;
		} else {
			result = executePostBackground(formBody);
			return result;
		}
	}

	/**
	 * Form-body version of the POST. Unlike the JSON version, a missing connection gives the
	 * network-error response instead of an exception.
	 */
	private GenericResponse<T> executePostBackground(@NonNull final RequestBody formBody) {
		if (!NetworkUtils.isConnected()) {
			return GenericResponse.getNetworkError();
		}
		OkHttpClient client = getOkHttpClient();
		String url = BASE_URL + apiVersion + "/" + daoName + "/" + method;
		AppLog.debug("POST" + ":" + url);
		Request.Builder builder = new Request.Builder().url(url);
		fillHeaderRequest(builder);
		builder.post(formBody);
		Request postRequest = builder.build();
		try (Response response = client.newCall(postRequest).execute()) {
			if (response.isSuccessful()) {
				if (response.body() != null) {
					String body = response.body().string();
					AppLog.debug("Response:" + body);
					Gson g = new Gson();
					result = g.fromJson(body, getType(GenericResponse.class, clazz));
					processSyncData();
					return result;
				} else {
					throw new SMException("server response empty body" + " - daoName:" + daoName + " method:" + method);
				}
			}
			// A non-2xx status becomes SMNetworkException, and the catch below rethrows it
			// unchanged.
			throw new SMNetworkException();
		} catch (Exception e) {
			AppLog.debug("Token", "Token:" + (PreferenceStore.getInstance().readBackendToken(MyApp.getContext()) != null ? "<set>" : "null"));
			AppLog.error("APIClient", "excecute failed: " + url, e);
			if (e instanceof SocketTimeoutException) {
				throw new SMConnectionTimeOutException(e, "daoName:" + daoName + " method:" + method);
			} else if (e instanceof SMNetworkException) {
				throw (SMNetworkException) e;
			} else {
				throw new SMException(e);
			}
		}
	}

	/**
	 * result is not reset here. A non-2xx status or an unparsable body throws SMException.
	 */
	private GenericResponse<T> executeGetBackground() {
		if (!NetworkUtils.isConnected()) {
			return GenericResponse.getNetworkError();
		}
		OkHttpClient client = getOkHttpClient();
		HttpUrl httpUrl = HttpUrl.parse(BASE_URL + apiVersion + "/" + daoName + "/" + method);
		HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
		if (httpGetParams != null) {
			for (Map.Entry<String, String> e : httpGetParams.entrySet()) {
				httpBuilder.addQueryParameter(e.getKey(), e.getValue());
			}
		}
		String url = httpBuilder.build().toString();
		Request.Builder builder = new Request.Builder();
		builder.url(url);
		fillHeaderRequest(builder);
		Request request = builder.build();
		AppLog.debug("SM_API:GET REQUEST URL:" + request.url().encodedPath());
		// encodedPath leaves out the host and the query string, so the failure log shows only the
		// path.
		String requestURL = "SM_API:GET REQUEST URL:" + request.url().encodedPath();
		try (Response response = client.newCall(request).execute()) {
			if (response.isSuccessful()) {
				String body = response.body().string();
				AppLog.debug("SM_API:GET RESPONSE :" + body);
				Gson gson = new Gson();
				try {
					result = gson.fromJson(body, getType(GenericResponse.class, clazz));
				} catch (Exception e) {
					AppLog.error(e.getMessage());
					// This SMException is caught by the outer catch and wrapped once more with the
					// dao name and method.
					throw new SMException(e);
				}
			} else {
				throw new SMException(clazz.getSimpleName() + ": cannot get data from server" + response.toString());
			}
		} catch (Exception e) {
			AppLog.debug("Token", "Token:" + (PreferenceStore.getInstance().readBackendToken(MyApp.getContext()) != null ? "<set>" : "null"));
			AppLog.error("API FAILED ", requestURL, e);
			throw new SMException(e, "daoName:" + daoName + " method:" + method);
		}
		return result;
	}

	class ArrayRawResponse<F> {
		private ArrayList<F> data;
		private String errorCode;
		private String errorMsg;
	}

	/**
	 * execute passes an ErrorKind chosen from the exception type, with an empty message.
	 */
	public interface ExecutePostListener<T> {
		void onSuccess(GenericResponse<T> response);
		void onError(ErrorKind errorKind, String errorMessage);
	}

	/**
	 * Carries the parsed response or the exception from doInBackground to onPostExecute.
	 */
	private class AsyncTaskResponse {
		Throwable exception;
		GenericResponse<T> result;
		public AsyncTaskResponse() {
			result = null;
			exception = null;
		}
		public void setData(GenericResponse<T> response, Throwable exception) {
			this.result = response;
			this.exception = exception;
		}
	}

	/**
	 * Fluent builder for APIClient; every setter returns this. The version defaults to "v1", and
	 * the dao name and method default to empty strings. For example, dao name "product" and method
	 * "list" give BASE_URL followed by "v1/product/list".
	 */
	public static class APIBuilder<E> {
		public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		Class<E> newClazz = null;
		String newDaoName = "";
		String newVersion = version;
		Map<String, String> newHttpGetParams = null;
		FormBody.Builder newHttpPostFormBodyBuilder = null;
		String newMethod = "";

		/**
		 * The map is created on the first call. Putting an existing key replaces its value.
		 */
		public APIBuilder putHttpGetParam(String key, String val) {
			if (newHttpGetParams == null)
				newHttpGetParams = new HashMap<>();
			newHttpGetParams.put(key, val);
			return this;
		}

		/**
		 * Values are added with addEncoded, so they must already be form-encoded. Adding the same
		 * key twice sends both fields.
		 */
		public APIBuilder putHttpPostParam(String key, String val) {
			if (newHttpPostFormBodyBuilder == null)
				newHttpPostFormBodyBuilder = new FormBody.Builder();
			newHttpPostFormBodyBuilder.addEncoded(key, val);
			return this;
		}

		public APIBuilder setDaoName(String daoName) {
			this.newDaoName = daoName;
			return this;
		}

		/**
		 * Replaces the whole parameter map, dropping earlier putHttpGetParam entries; later puts
		 * write into the map given here.
		 */
		public APIBuilder setHttpGetParams(Map<String, String> httpGetParams) {
			this.newHttpGetParams = httpGetParams;
			return this;
		}

		public APIBuilder setMethodName(String method) {
			this.newMethod = method;
			return this;
		}

		public APIBuilder setResponseClass(Class<E> clazz) {
			this.newClazz = clazz;
			return this;
		}

		public APIBuilder setVersion(String version) {
			this.newVersion = version;
			return this;
		}

		public APIClient<E> build(Context context) {
			return new APIClient<E>(newClazz, newVersion, newDaoName, newMethod, newHttpGetParams, newHttpPostFormBodyBuilder);
		}

		public APIClient<E> build() {
			return new APIClient<E>(newClazz, newVersion, newDaoName, newMethod, newHttpGetParams, newHttpPostFormBodyBuilder);
		}
	}
}

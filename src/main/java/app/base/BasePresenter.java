/*
 * Base for request and response presenters: a caller stores a request and a callback, then
 * execute() passes the request to the subclass's runRequest, which reports through the notify
 * methods. Callbacks run directly on whatever thread calls execute.
 */
package app.base;

import app.util3.AppLog;

/**
 * Simple presenter, not use Single&RxJava cancable ....
 */
public abstract class BasePresenter<Q extends BasePresenter.RequestParams, P extends BasePresenter.ResultData> {

    public interface RequestParams {

    }

    public interface ResultData {
    }

    public interface Callback<R> {
        void onSuccess(R resultData);
        void onError(ErrorResponse err);
    }

    private Q request;
    private Callback<P> callback;

    public Q getRequest() {
        return request;
    }

    public Callback<P> getCallback() {
        return callback;
    }

    protected abstract void runRequest(Q request) throws Exception;

    protected void notifyNoData() {
        if (callback != null) {
            // Absent data is reported as an error carrying a default-constructed ErrorResponse.
            callback.onError(new ErrorResponse());
        }
    }

    protected void notifyError(ErrorResponse err) {
        if (callback != null) {
            callback.onError(err);
        }
    }

    protected void notifySuccess(P data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    void execute() {
        try {
            // If setRequest was never called, runRequest receives null. Any throwable, checked or
            // not, goes to onError wrapped in an ErrorResponse and is then logged; with no
            // callback it is only logged.
            this.runRequest(getRequest());
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError(new ErrorResponse(e));
            }
            AppLog.error(e);
        }
    }

    public BasePresenter(){

    }

    public void setRequest(Q request){
        this.request = request;
    }

    public void setCallback(Callback<P> callback){
        this.callback = callback;
    }

}

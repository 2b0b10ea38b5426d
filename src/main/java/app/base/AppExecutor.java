/*
 * Runs background work on a bounded thread pool and posts success and error results back through a
 * Handler, so callbacks run on the looper thread that built the executor. Callback exceptions are
 * logged rather than propagated, and work the pool rejects still runs, on a new thread.
 */
package app.base;

import android.os.Handler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util3.AppLog;

/**
 * Default implementation my own
 */
public class AppExecutor implements UseCaseScheduler {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construct this on a
     * thread that has one, normally the main thread.
     */
    private final Handler mainHandler = new Handler(); 
    ThreadPoolExecutor pool;
    public AppExecutor(){
        // Three core threads, up to eight, and a queue of three: tasks 1 to 3 start core threads,
        // 4 to 6 wait in the queue, 7 to 11 add threads, and the twelfth concurrent task is
        // rejected.
        this.pool = new ThreadPoolExecutor(3, 8, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(3));
    }

    private static void deliverSuccess(final BasePresenter.Callback callback, final BasePresenter.ResultData data){
        if(callback != null){
            try{
                callback.onSuccess(data);
            }catch(Throwable e){
                AppLog.error(e);
            }
        }
    }
    private static void deliverError(final BasePresenter.Callback callback, final ErrorResponse error){
        if(callback != null){
            try{
                callback.onError(error);
                if(error!=null && error.getThrowable()!=null) AppLog.error(error.getThrowable());
            }catch(Throwable e){
                AppLog.error(e);
            }
        }
    }

    @Override
    public <V extends BasePresenter.ResultData> void notifyError(final BasePresenter.Callback<V> callback, ErrorResponse error) {
        mainHandler.post(()->deliverError(callback, error));
    }

    @Override
    public <V extends BasePresenter.ResultData> void notifySuccess(final V resultData, final BasePresenter.Callback<V> callback) {
        mainHandler.post(()->deliverSuccess(callback, resultData));
    }

    @Override
    public void execute(Runnable runnable) {
        try{
            // A rejected task is logged and then run on a separate thread.
            pool.execute(runnable);
        }catch(RejectedExecutionException e){
            AppLog.error(e);
            new Thread(runnable).start();
        }catch(Throwable e){
            AppLog.error(e);
        }
    }
}

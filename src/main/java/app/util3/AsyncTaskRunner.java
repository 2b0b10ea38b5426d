/*
 * Runs a pluggable job through AsyncTask. The BackgroundAction runs on the worker thread and
 * receives the activity and this runner, so it can call reportProgress. Progress values and the
 * result go to the callbacks on the UI thread.
 */
package app.util3;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * AsyncTask wrapper
 * @param <Param>
 * @param <Process>
 * @param <Result>
 *     should reside in an activity
 *     call execute() cancel() reportProgress()
 *     ResultCallback ... should be set before calling execute()
 *     no need to override doInBackground, set the work with setBackgroundAction
 */
public class AsyncTaskRunner<Param, Process, Result> extends AsyncTask<Param,Process, Result> {

    public interface BackgroundAction<Param2, Process2, Result2> {
        public Result2 run(Activity activity,AsyncTaskRunner<Param2, Process2, Result2> asyncTaskRunner,Param2... params);
    }
    public interface ResultCallback<Result2> {
        public void onResult(Activity activity,Result2 result);
    }
    public interface ProgressCallback<Process2> {
        public void onProgress(Activity activity, Process2... process);
    }

    BackgroundAction<Param,Process,Result> backgroundAction=null;
    ResultCallback<Result> resultCallback=null;
    ProgressCallback<Process> progressCallback=null;
    /**
     * Stays null with the no-argument constructor and is then passed as null to the action and
     * both callbacks.
     */
    Activity activity=null;

    public AsyncTaskRunner(){}
    public AsyncTaskRunner(Activity activity){
        this.activity=activity;
    }

    /**
     * Exposes publishProgress, which AsyncTask keeps protected, so the action can report through
     * the runner it is given.
     */
    public void reportProgress(Process... values){
        super.publishProgress(values);
    }

    public void setBackgroundAction(BackgroundAction<Param,Process,Result> backgroundAction){
        this.backgroundAction=backgroundAction;
    }
    public void setResultCallback(ResultCallback<Result> resultCallback){
        this.resultCallback=resultCallback;
    }
    public void setProgressCallback(ProgressCallback<Process> progressCallback){
        this.progressCallback=progressCallback;
    }


    @Override
    protected Result doInBackground(Param... params) {
        if(backgroundAction!=null){
            return backgroundAction.run(activity, this, params);
        }else{
            // Without an action the task cancels itself; a cancelled AsyncTask calls onCancelled
            // instead of onPostExecute, so the result callback does not run.
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if(resultCallback!=null){
            resultCallback.onResult(activity,result);
        }
    }

    @Override
    protected void onProgressUpdate(Process... values) {
        super.onProgressUpdate(values);
        if(progressCallback!=null){
            // Exceptions thrown by the progress callback are logged and dropped; the result
            // callback has no such guard.
            try{
                progressCallback.onProgress(activity,values);
            }catch (Exception ignored){AppLog.error(ignored);}
        }
    }
}

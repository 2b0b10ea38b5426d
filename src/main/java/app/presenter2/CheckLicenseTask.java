/*
 * Runs the license lookup as an AsyncTask. doInBackground calls AdminApi.getLicenseStatus off the
 * main thread and packs the outcome into a Result2. onPostExecute then runs on the main thread and
 * forwards the result to the presenter's view. Unlike CheckLicenseCommand, it judges success by
 * whether the data is non-null, and it skips each view call when the presenter has no view.
 */
package app.presenter2;

import android.os.AsyncTask;

import app.api.minishop.AdminApi;
import app.result.Result2;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.exceptions.SMException;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

public class CheckLicenseTask extends AsyncTask<Void, Void, Result2<CheckLincenseResultDto>> {
    PhoneMainPresenter presenter;

    public CheckLicenseTask(PhoneMainPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    protected Result2<CheckLincenseResultDto> doInBackground(Void... params) {
        try {
            BaseResponseBody<CheckLincenseResultDto> checkLicense = AdminApi.getLicenseStatus();
            if (checkLicense.getData() != null) {
                return new Result2(checkLicense.getData());
            }
            else
            {
                // A null payload becomes a failed result carrying the server's error message
                // alongside a generic exception.
                return new Result2(new SMException("cannot get data"), checkLicense.getErrorMsg());
            }
        } catch (Exception e) {
            return new Result2(e);
        }
    }

    @Override
    protected void onPostExecute(Result2<CheckLincenseResultDto> booleanObjectResult2) {
        super.onPostExecute(booleanObjectResult2);
        if (booleanObjectResult2.isPresent()) {
            if(presenter.getView() != null) {

                presenter.getView().onLicenseChecked(booleanObjectResult2.getValue());
            }
        } else {
            if(presenter.getView() != null) {

                presenter.getView().onLicenseCheckFailed();
            }
        }
    }
}

/*
 * Fetches license status from AdminApi and turns it into a LicenseResult for the callback: type,
 * store name, owner email and a locale-formatted expiration date. A missing expiration timestamp
 * yields an empty date string, and a missing data payload is reported as an error carrying the
 * response's error message. Exceptions from the API call propagate out of runRequest.
 */
package license;

import android.text.format.DateFormat;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.util.Calendar;

import app.api.minishop.AdminApi;
import app.base.BasePresenter;
import app.base.ErrorResponse;

import app.util3.AppLog;

public class CheckLicenseUseCase extends BasePresenter<CheckLicenseUseCase.CheckLicenseRequest, CheckLicenseUseCase.LicenseResult> {

    @Override
    protected void runRequest(CheckLicenseRequest checkLicenseRequest) throws Exception {
        BaseResponseBody<CheckLincenseResultDto> body = AdminApi.getLicenseStatus();
        CheckLincenseResultDto ret = body.getData();
        if (ret != null) {
            Long expTimeStamp = ret.getExpirationTimeStamp();
            // A null expiration becomes an empty string rather than null, so getExpirationDate
            // returns a string in both branches.
            if (expTimeStamp == null) {
                LicenseResult licenseResult = new LicenseResult(ret.getLicenseType(),"",ret.getStoreName(),ret.getOwnerAccountEmail());
                getCallback().onSuccess(licenseResult);
            }else {
                Calendar calendar = Calendar.getInstance();
                // The timestamp is read as epoch milliseconds.
                calendar.setTimeInMillis(expTimeStamp);
                // getDateFormat follows the device's locale and date settings, so one timestamp
                // can render day-first on one device and month-first on another.
                java.text.DateFormat mediumDateFormat = DateFormat.getDateFormat(MyApp.getContext());
                LicenseResult licenseResult = new LicenseResult(ret.getLicenseType(),mediumDateFormat.format(calendar.getTime()), ret.getStoreName(), ret.getOwnerAccountEmail());
                getCallback().onSuccess(licenseResult);
            }

        } else {
            AppLog.debug("executeUseCase:" + body.toString());
            // The whole body is logged before the error, since only its error message reaches the
            // callback.
            getCallback().onError(new ErrorResponse(body.getErrorMsg()));
        }
    }

    public static class CheckLicenseRequest implements RequestParams{}
    public static class LicenseResult implements ResultData{
        String licenseType;
        String expirationDate;
        String storeName;
        String ownerEmail;
        LicenseResult(String licenseType,String expirationDate,String storeName,String ownerEmail){
            this.licenseType = licenseType;
            this.expirationDate = expirationDate;
            this.storeName = storeName;
            this.ownerEmail = ownerEmail;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getLicenseType() {
            return licenseType;
        }

        public String getOwnerEmail() {
            return ownerEmail;
        }

        public String getStoreName() {
            return storeName;
        }
    }

}

/*
 * Checks the license through one blocking AdminApi.getLicenseStatus call and reports the outcome
 * through the presenter callback. The response's success flag, not its data, decides between
 * onSuccess with a LicenseResponse wrapping the DTO and onError with a fixed message.
 * LicenseRequest carries no parameters, and LicenseResponse only holds the DTO for the callback.
 */
package app.license2;

import app.api.minishop.AdminApi;
import app.base.BasePresenter;
import app.base.ErrorResponse;
import com.velberio.minishop.dto.CheckLincenseResultDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

public class CheckLicenseCommand extends BasePresenter<CheckLicenseCommand.LicenseRequest, CheckLicenseCommand.LicenseResponse> {
    @Override
    protected void runRequest(CheckLicenseCommand.LicenseRequest request) throws Exception {
        try {
            BaseResponseBody<CheckLincenseResultDto> checkLicense = AdminApi.getLicenseStatus();
            if (checkLicense.isSuccess()) {
                this.getCallback().onSuccess(new LicenseResponse(checkLicense.getData()));
            }
            else {
                this.getCallback().onError(new ErrorResponse("check license failed"));
            }
        } catch (Exception e) {
            this.getCallback().onError(new ErrorResponse(e));
        }
    }

    public static class LicenseResponse implements BasePresenter.ResultData {
        CheckLincenseResultDto license;

        public LicenseResponse(CheckLincenseResultDto license) {
            this.license = license;
        }

        public CheckLincenseResultDto getLicense() {
            return license;
        }
    }

    public static class LicenseRequest implements BasePresenter.RequestParams {
    }
}

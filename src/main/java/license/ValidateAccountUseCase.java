/*
 * Asks AdminApi whether an account id holds a valid license and, on a successful response, hands
 * the callback a ValidateResponse that pairs the server's Boolean with the id and code from the
 * request. When isSuccess is false, runRequest returns without calling the callback.
 */
package license;

import com.velberio.minishop.wscore.domain.BaseResponseBody;

import app.api.minishop.AdminApi;
import app.base.BasePresenter;

public class ValidateAccountUseCase extends BasePresenter<ValidateAccountUseCase.ValidateRequest, ValidateAccountUseCase.ValidateResponse> {
    @Override
    protected void runRequest(ValidateRequest validateRequest) throws Exception {
        // Only the account id is sent; the account code never goes to the server and is copied
        // into the response unchanged.
        BaseResponseBody<Boolean> retData = AdminApi.validateLicense(validateRequest.getAccountId());
        if (retData.isSuccess()) {
            // The Boolean from getData is stored as is, so getValid returns exactly what the
            // server data held, null included.
            ValidateResponse validateResponse = new ValidateResponse(validateRequest.getAccountId(), retData.getData(), validateRequest.getAccountCode());
            getCallback().onSuccess(validateResponse);
        }

    }

    public static class ValidateResponse implements BasePresenter.ResultData {
        Boolean valid;
        private String responseAccountId;
        String responseAccountCode;
        /**
         * The first parameter holds the account id taken from the request.
         */
        public ValidateResponse(String useId, Boolean valid, String responseAccountCode) {
            this.valid = valid;
            responseAccountId = useId;
            this.responseAccountCode = responseAccountCode;
        }

        public Boolean getValid() {
            return valid;
        }

        public String getResponseAccountId() {
            return responseAccountId;
        }

        public String getResponseAccountCode() {
            return responseAccountCode;
        }
    }

    public static class ValidateRequest implements BasePresenter.RequestParams {
        String accountId;
        String accountCode;

        public ValidateRequest(String accountId, String accountCode) {
            this.accountId = accountId;
            this.accountCode = accountCode;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccountCode() {
            return accountCode;
        }

    }

}

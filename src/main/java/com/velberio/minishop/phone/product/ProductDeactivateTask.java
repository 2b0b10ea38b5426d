/*
 * Deactivates one product through the shared ProductRepository. It reports success only when at
 * least one row changed, and the response echoes the product id back to the caller.
 */
package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.dao.ProductDao;
import app.dao.factory.ProductRepository;
import app.util3.ApiErrorCode;

public class ProductDeactivateTask extends BasePresenter<ProductDeactivateTask.Request, ProductDeactivateTask.Response>{

    public static class Request implements RequestParams {

        private Long productId;

        public Request(Long productId) {
            super();
            this.productId = productId;
        }

        public Long getProductId() {
            return productId;
        }

    }

    public static class Response implements ResultData {

        /**
         * The id is copied from the request, so the callback knows which product was deactivated.
         */
        private Long productId;

        public Response(Long productId) {
            this.productId = productId;
        }

        public Long getProductId() {
            return productId;
        }
    }

    @Override
    protected void runRequest(Request request) throws Exception {
        // Exceptions from the repository are not caught here; they leave runRequest.
        ProductDao repo = ProductRepository.getInstance();
        int rows = repo.deactivateById(request.getProductId());
        // A count of 0 is not treated as success; it produces an ErrorResponse with the
        // GENERAL_ERR code instead.
        if (rows > 0 )
            notifySuccess(new Response(request.getProductId()));
        else  {
            ErrorResponse e = new ErrorResponse();
            e.setErrorCode(ApiErrorCode.GENERAL_ERR.toString());
            notifyError(e);
        }

    }

}

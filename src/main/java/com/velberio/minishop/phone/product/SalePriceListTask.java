package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.dao.factory.ProductSalePriceDaoFactory;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;

import java.util.List;

/**
 * Loads every sale price row of one product and passes the list on unchanged in a single success
 * response.
 */
public class SalePriceListTask extends BasePresenter<SalePriceListTask.Request2, SalePriceListTask.Response2> {
    @Override
    protected void runRequest(SalePriceListTask.Request2 request) throws Exception {
        List<ProductSalePrices> productSalePricesList= ProductSalePriceDaoFactory.getInstance(MyApp.getContext()).findByProductId(request.getProductId());
        notifySuccess(new Response2(productSalePricesList));
    }

    /*--- REQUEST ---*/

    public static class Request2 implements RequestParams {

        /**
         * Boxed Long; a null id is passed to findByProductId without a check.
         */
        private Long productId;

        public Request2(Long productId){
            this.productId=productId;
        }

        public Long getProductId() {
            return productId;
        }
    }

    /*--- RESULT ---*/

    public static class Response2 implements ResultData {

        private List<ProductSalePrices> prices;

        public Response2(List<ProductSalePrices> prices){
            this.prices=prices;
        }

        public List<ProductSalePrices> getPrices() {
            return prices;
        }
    }
}

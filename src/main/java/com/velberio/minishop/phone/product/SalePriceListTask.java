/*
 * Fetches all sale prices of one product as a BasePresenter request. runRequest asks the DAO from
 * ProductSalePriceDaoFactory.getInstance for the product's rows and returns them in a Response.
 */
package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.dao.factory.ProductSalePriceDaoFactory;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;

import java.util.List;

public class SalePriceListTask extends BasePresenter<SalePriceListTask.Request, SalePriceListTask.Response> {
    @Override
    protected void runRequest(SalePriceListTask.Request request) throws Exception {
        // Exceptions from the lookup propagate out of runRequest, so notifySuccess is reached only
        // when the lookup returns.
        List<ProductSalePrices> productSalePricesList= ProductSalePriceDaoFactory.getInstance(MyApp.getContext()).findByProductId(request.getProductId());
        notifySuccess(new Response(productSalePricesList));
    }

    /*--- REQUEST ---*/

    public static class Request implements RequestParams {

        /**
         * A boxed Long, so a null id is passed unchanged to findByProductId.
         */
        private Long productId;

        public Request(Long productId){
            this.productId=productId;
        }

        public Long getProductId() {
            return productId;
        }
    }

    /*--- RESULT ---*/

    public static class Response implements ResultData {

        /**
         * Holds the list exactly as the DAO returned it.
         */
        private List<ProductSalePrices> prices;

        public Response(List<ProductSalePrices> prices){
            this.prices=prices;
        }

        public List<ProductSalePrices> getPrices() {
            return prices;
        }
    }
}

/*
 * Inserts one sale price suggestion through the DAO and hands the object returned by
 * insertWithResult to the callback in the response.
 */
package com.velberio.minishop.phone.product;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;

import app.base.BasePresenter;
import app.dao.factory.ProductSalePriceDaoFactory;

public class SalePriceInsertTask extends BasePresenter<SalePriceInsertTask.Request, SalePriceInsertTask.Response> {

    public static class Request implements RequestParams{
        /**
         * The suggestion to insert is passed to the DAO as is.
         */
        private ProductSalePrices prices;

        public Request(ProductSalePrices prices) {
            this.prices = prices;
        }

        public ProductSalePrices getPrices() {
            return prices;
        }
    }

    public static class Response implements ResultData{
        /**
         * Holds the object returned by the insert, not the request's object.
         */
        private ProductSalePrices prices;

        public Response(ProductSalePrices prices) {
            this.prices = prices;
        }

    }

    @Override
    protected void runRequest(Request request) throws Exception {
        // No row count is checked here: any insert that returns without throwing counts as
        // success, and exceptions leave runRequest.
        ProductSalePrices saleOfPrices = ProductSalePriceDaoFactory.getInstance(MyApp.getContext()).insertWithResult(request.getPrices());
        notifySuccess(new Response(saleOfPrices));
    }

}

/*
 * Saves changes to one product sale-price record and reports the stored version. runRequest passes
 * the record's own Id together with the record to updateAllWithResult, and sends the returned
 * object back in a Response.
 */
package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.dao.factory.ProductSalePriceDaoFactory;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ProductSalePrices;

public class SalePriceUpdateTask extends BasePresenter<SalePriceUpdateTask.Request, SalePriceUpdateTask.Response> {
    @Override
    protected void runRequest(SalePriceUpdateTask.Request request) throws Exception {
        ProductSalePrices tosave=request.getPrices();
        // The row key is read from the record's Id field, so the record must already carry its id.
        // A null record throws NullPointerException here.
        ProductSalePrices saved= ProductSalePriceDaoFactory.getInstance(MyApp.getContext()).updateAllWithResult(tosave.Id, tosave);

        notifySuccess(new Response(saved));
    }

    /*--- REQUEST ---*/

    public static class Request implements BasePresenter.RequestParams {

        /**
         * Final, so a Request always carries the record it was built with.
         */
        private final ProductSalePrices prices;

        public Request(final ProductSalePrices prices){
            this.prices=prices;
        }

        public ProductSalePrices getPrices() {
            return prices;
        }
    }

    public static class Response implements ResultData {

        /**
         * The record returned by updateAllWithResult, which the presenter passes to
         * showSavedPrice.
         */
        private final ProductSalePrices prices;

        public Response(final ProductSalePrices prices){
            this.prices=prices;
        }

        public ProductSalePrices getPrices() {
            return prices;
        }
    }
}

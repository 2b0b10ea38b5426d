/*
 * Deletes one sale price suggestion by id. It reports success when at least one row is removed,
 * and otherwise an error with the text "General error".
 */
package com.velberio.minishop.phone.product;

import com.velberio.minishop.MyApp;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.dao.factory.ProductSalePriceDaoFactory;

public class SalePriceDeleteTask extends BasePresenter<SalePriceDeleteTask.Request, SalePriceDeleteTask.Response> {

    public static class Request implements RequestParams {
        final private long salePriceId;

        public Request(long salePriceId) {
            this.salePriceId = salePriceId;
        }

        public long getSalePriceId() {
            return salePriceId;
        }
    }

    public static class Response implements ResultData {

    }

    @Override
    protected void runRequest(SalePriceDeleteTask.Request request) throws Exception {
        // deleteById returns the affected row count: 1 leads to success and 0 to the error;
        // exceptions propagate out of runRequest.
        int affected = ProductSalePriceDaoFactory.getInstance(MyApp.getContext()).deleteById(request.getSalePriceId());
        if (affected > 0)
            notifySuccess(new Response());
        else notifyError(new ErrorResponse("General error"));

    }
}

/*
 * Runs a catalog-attribute lookup as a BasePresenter request. The caller puts a catalog id in a
 * Request, and runRequest fetches that catalog's attributes through the custom-attribute DAO using
 * the application context. The list is then handed back unchanged inside a Response.
 */
package com.velberio.minishop.phone.product;

import app.base.BasePresenter;
import app.dao.factory.ViewCustomAttributeDaoFactory;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads all custom attributes of one catalog and reports them in a single success response.
 * Exceptions from the DAO propagate out of runRequest.
 */
public class CatalogAttributeLoadTask extends BasePresenter<CatalogAttributeLoadTask.Request, CatalogAttributeLoadTask.Response> {
    @Override
    protected void runRequest(CatalogAttributeLoadTask.Request request) throws Exception {
        // A new DAO is built from the application-wide context on every run, and the list it
        // returns is passed on as it is, without copying or filtering.
        ArrayList<CustomAttributeObject> objects= ViewCustomAttributeDaoFactory.create(MyApp.getContext()).getAllCatalogAttribute(request.getCatalogId());

        notifySuccess(new Response(objects));
    }

    /*--- REQUEST ---*/

    public static class Request implements RequestParams {

        private long catalogId;

        public Request(long catalogId){
            this.catalogId=catalogId;
        }

        public long getCatalogId() {
            return catalogId;
        }
    }

    public static class Response implements ResultData {

        /**
         * Typed as List, but the constructor accepts only ArrayList, the type the DAO's
         * getAllCatalogAttribute returns.
         */
        private List<CustomAttributeObject> attributes;

        public Response(ArrayList<CustomAttributeObject>attributes){
            this.attributes = attributes;
        }

        public List<CustomAttributeObject> getAttributes() {
            return attributes;
        }
    }
}

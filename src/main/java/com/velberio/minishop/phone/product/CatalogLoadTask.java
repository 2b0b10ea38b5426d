/*
 * Looks up one catalog record by id as a BasePresenter request, using a DAO from CatalogManager,
 * and reports the record in a Response.
 */
package com.velberio.minishop.phone.product;

import android.content.Context;

import app.base.BasePresenter;
import app.dao.QueryDao;
import app.dao.factory.CatalogManager;
import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.CatalogObject;

public class CatalogLoadTask extends BasePresenter<CatalogLoadTask.Request, CatalogLoadTask.Response> {

    /**
     * Taken from the application-wide context when the task object is created, and reused by every
     * runRequest on this instance.
     */
    Context context = MyApp.getContext();

    @Override
    protected void runRequest(CatalogLoadTask.Request request) throws Exception {
        QueryDao dao = CatalogManager.create(context);
        // A null id is not treated as an error: the caller still receives a success Response,
        // whose catalog is null.
        if(request.getId()==null)
            notifySuccess(new Response(null));
        else  {
            // The cast assumes the CatalogManager DAO yields CatalogObject instances for this id.
            CatalogObject catalog = (CatalogObject) dao.getById(request.getId());

            notifySuccess(new Response(catalog));
        }
    }

    /*--- REQUEST ---*/

    public static class Request implements RequestParams {

        private Long id;

        public Request(Long id){
            this.id=id;
        }

        public Long getId() {
            return id;
        }
    }

    public static class Response implements ResultData {

        private CatalogObject catalog;

        public Response(CatalogObject catalog){
            this.catalog = catalog;
        }

        public CatalogObject getCatalog() {
            return catalog;
        }
    }
}

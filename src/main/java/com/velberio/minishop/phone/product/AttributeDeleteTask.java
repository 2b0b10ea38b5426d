/*
 * Deletes one custom attribute and then the link rows that point to it, running as a BasePresenter
 * task. The outcome is reported through notifySuccess or notifyError rather than by a return value
 * or a thrown exception.
 */
package com.velberio.minishop.phone.product;

import com.velberio.minishop.MyApp;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.dao.AttrLkDao;
import app.dao.AttributeDao;
import app.dao.factory.AttrLkDaoFactory;
import app.dao.factory.AttrLkVlDaoFactory;
import app.dao.factory.AttrVlDaoFactory;
import app.dao.factory.AttributeDaoFactory;
import app.dao.factory.ProductRepository;
import app.util3.AppLog;

public class AttributeDeleteTask extends BasePresenter<AttributeDeleteTask.Request, AttributeDeleteTask.Response> {

    /**
     * Carries the single attribute id that drives both deletes below.
     */
    public static class Request implements RequestParams {

        private long attributeId;

        public Request(long id) {
            this.attributeId = id;
        }

        public long getAttributeId() {
            return attributeId;
        }
    }

    public static class Response implements ResultData {

    }

    @Override
    protected void runRequest(Request request) throws Exception {
        
        try {
            
            AttributeDao dao = AttributeDaoFactory.create(MyApp.getContext());
            ProductRepository.getInstance();
            AttrVlDaoFactory.create(MyApp.getContext());
            AttrLkVlDaoFactory.create(MyApp.getContext());
            AttrLkDao attrLkDao = AttrLkDaoFactory.create(MyApp.getContext());

            // The attribute row is removed first, then the link rows that reference the same id
            // through deleteByAttributeId.
            dao.deleteById(request.getAttributeId());
            
            attrLkDao.deleteByAttributeId(request.getAttributeId());
            
            // The response carries no data: it only signals that both deletes returned without
            // throwing.
            notifySuccess(new Response());

        } catch (Exception e) {
            // An exception from any step is caught here, logged, and wrapped in an ErrorResponse
            // for notifyError, so callers get onError instead of the exception leaving runRequest.
            AppLog.error(e);
            ErrorResponse response = new ErrorResponse(e);
            notifyError(response);

        }

    }

}

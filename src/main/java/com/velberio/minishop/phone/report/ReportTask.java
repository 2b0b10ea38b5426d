/*
 * Background request that loads report rows for one source id and period. It picks the report
 * service query from the report type and returns the rows wrapped in a ReportResult.
 */
package com.velberio.minishop.phone.report;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.dao.ReportService;
import app.dao.factory.GeneralDaoFactory;

public class ReportTask extends BasePresenter<ReportTask.ReportParams, ReportTask.ReportResult> {

    @Override
    protected void runRequest(final ReportParams params) throws Exception {

        // A new report service is obtained for each request.
        ReportService reportDao = GeneralDaoFactory.create(MyApp.getContext());

        ArrayList<General2TxtFieldObject> items = null;

        // USER has no case here, so a USER request leaves items null and ends with an empty
        // result.
        switch (params.type) {
            case CUSTOMER:
                // Customer, order and product reports take metric; cash and cost reports use only
                // sourceId and period.
                items = reportDao.getCustomerReport(params.sourceId, params.period, params.metric);
                break;
            case ORDER:
                items = reportDao.getOrderReport(params.sourceId, params.period, params.metric);
                break;
            case CASH:
                items = reportDao.getDetailCashReport(params.sourceId, params.period);
                break;
            case COST:
                items = reportDao.getDetailCostReport(params.sourceId, params.period);
                break;
            case PRODUCT:
                items = reportDao.getProductReport(params.sourceId, params.period, params.metric);
                break;
        }
        // A null from the service, or an unmatched type, becomes an empty list, so the view always
        // gets a non-null row list.
        if (items == null) {
            items = new ArrayList<>();
        }

        notifySuccess(new ReportResult(items));
    }

    /**
     * The fields are public and mutable, and runRequest reads them directly.
     */
    public static class ReportParams implements BasePresenter.RequestParams {

        public ReportType type;
        public int sourceId;
        /**
         * period holds a PeriodType and metric holds a ReportType, in the same order as the
         * constructor takes them.
         */
        public ReportService.PeriodType period;
        public ReportService.ReportType metric;

        public ReportParams(ReportType type, int sourceId, ReportService.PeriodType period, ReportService.ReportType metric) {
            this.type = type;
            this.sourceId = sourceId;
            this.period = period;
            this.metric = metric;
        }
    }

    public static class ReportResult implements BasePresenter.ResultData {

        /**
         * Final, but holds the same list object that runRequest built.
         */
        public final List<General2TxtFieldObject> rows;

        public ReportResult(List<General2TxtFieldObject> rows) {

            this.rows = rows;
        }
    }
}

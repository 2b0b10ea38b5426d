package com.velberio.minishop.phone.report;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;
import app.dao.ReportService;
import app.dao.factory.GeneralDaoFactory;

/**
 * Loads the rows for one report type and always delivers a non-null list.
 */
public class ReportTask extends BasePresenter<ReportTask.ReportParams, ReportTask.ReportResult> {

    @Override
    protected void runRequest(final ReportParams params) throws Exception {

        ReportService reportDao = GeneralDaoFactory.create(MyApp.getContext());

        ArrayList<General2TxtFieldObject> items = null;

        // Types without a case here, such as USER, leave items null, and that becomes an empty
        // list below.
        switch (params.type) {
            case CUSTOMER:
                // Customer, order and product reports take period; cash and cost reports use only
                // sourceId and filter.
                items = reportDao.getCustomerReport(params.sourceId, params.filter, params.period);
                break;
            case ORDER:
                items = reportDao.getOrderReport(params.sourceId, params.filter, params.period);
                break;
            case CASH:
                items = reportDao.getDetailCashReport(params.sourceId, params.filter);
                break;
            case COST:
                items = reportDao.getDetailCostReport(params.sourceId, params.filter);
                break;
            case PRODUCT:
                items = reportDao.getProductReport(params.sourceId, params.filter, params.period);
                break;
        }
        if (items == null) {
            items = new ArrayList<>();
        }

        notifySuccess(new ReportResult(items));
    }

    public static class ReportParams implements BasePresenter.RequestParams {

        public ReportType type;
        public int sourceId;
        /**
         * filter holds a PeriodType and period holds a ReportType, in the same order as the
         * constructor takes them.
         */
        public ReportService.PeriodType filter;
        public ReportService.ReportType period;

        public ReportParams(ReportType type, int sourceId, ReportService.PeriodType filter, ReportService.ReportType period) {
            this.type = type;
            this.sourceId = sourceId;
            this.filter = filter;
            this.period = period;
        }
    }

    public static class ReportResult implements BasePresenter.ResultData {

        public final List<General2TxtFieldObject> rows;

        public ReportResult(List<General2TxtFieldObject> rows) {

            this.rows = rows;
        }
    }
}

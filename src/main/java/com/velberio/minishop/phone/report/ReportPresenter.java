/*
 * Turns report requests into background work and updates a ReportView. Each request first shows
 * the content area. It then dispatches either the filtered summary to ReportLoader or the
 * per-entry report to ReportTask. On success the view receives the summary or the rows and then
 * hides loading; on error it hides loading and gets the error through onResult.
 */
package com.velberio.minishop.phone.report;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.dao.ReportService;

public class ReportPresenter extends WeakRefPresenter<ReportView> implements ReportListener {

    /**
     * Both are created once in the constructor and reused for every request this presenter sends.
     */
    ReportLoader model;
    ReportTask task;

    public ReportPresenter(ReportView view) {
        super(view);
        model = new ReportLoader();
        task = new ReportTask();
    }

    @Override
    public void loadFilteredReport(ReportType2 reportType, int startDate, int endDate, ReportService.PeriodType period, CustomerObject customerObject, ProductObject product, UserObject user) {
        // Called before the request is dispatched, so content is shown while the result is still
        // loading.
        getView().showContent();
        dispatch(model, new ReportLoader.ReportParams(reportType, startDate, endDate, period, customerObject, product, user), new BasePresenter.Callback<ReportLoader.ReportOutput>() {
            @Override
            public void onSuccess(ReportLoader.ReportOutput result) {

                getView().showSummary(result.summary);
                getView().hideLoading();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

                getView().hideLoading();
                getView().onResult(errorResponse);
            }
        });
    }

    @Override
    public void loadReport(ReportType type, int sourceId, ReportService.PeriodType period, ReportService.ReportType metric) {
        getView().showContent();
        ReportTask.ReportParams params = new ReportTask.ReportParams(type, sourceId, period, metric);

        dispatch(task, params, new BasePresenter.Callback<ReportTask.ReportResult>() {
            @Override
            public void onSuccess(ReportTask.ReportResult result) {
                // sourceId and type are the values captured from this call, so the view learns
                // which entry and report type the rows belong to.
                getView().showReport(result.rows, sourceId, type);
                getView().hideLoading();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                getView().hideLoading();
                getView().onResult(errorResponse);
            }
        });
    }
}

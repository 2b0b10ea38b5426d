/*
 * Declares how a report screen shows a summary, or report rows together with the entry id and
 * report type they belong to.
 */
package com.velberio.minishop.phone.report;

import com.velberio.minishop.domain.dbobjects.General2TxtFieldObject;

import java.util.List;

import app.base.BaseView;

public interface ReportView extends BaseView {
    void showSummary(ReportSummary summary);

    void showReport(List<General2TxtFieldObject> rows, int entryId, ReportType reportType);
}

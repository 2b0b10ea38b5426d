/*
 * Declares two ways to request a report: a summary filtered by date range, period, customer,
 * product and user, and a report for one entry by type, period and metric.
 */
package com.velberio.minishop.phone.report;

import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import app.dao.ReportService;

public interface ReportListener {
    void loadFilteredReport(ReportType2 reportType, int startDate, int endDate, ReportService.PeriodType period, CustomerObject customerObject, ProductObject product, UserObject user);

    void loadReport(ReportType reportType, int entryId, ReportService.PeriodType period, ReportService.ReportType metric);
}

package com.velberio.minishop.phone.report;

/**
 * Every constant needs a case in ReportLoader.loadReport, otherwise it yields an empty report.
 */
public enum ReportType2 {
    DASHBOARD,
    REVENUE,
    PROFIT,
    SALES_PROFIT_ONLY,
    COST,
    CASH,
    DEBT,
    STOCK,
    STOCK_REVENUE,
    TOP_5_PRODUCT,
    TOP_5_CUSTOMER,
    TOTAL_DISCOUNT,
    SUM_OF_SOLD_PRODUCT
}

/*
 * Report kinds. ReportTask has a query for each one except USER.
 */
package com.velberio.minishop.phone.report;

public enum ReportType {
    CUSTOMER,USER,ORDER,CASH,COST,PRODUCT;
}

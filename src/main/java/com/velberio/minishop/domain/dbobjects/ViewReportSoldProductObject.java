package com.velberio.minishop.domain.dbobjects;

/**
 * A row of the sold-product report: a product with its stock, backlog and the quantity sold in
 * the period.
 */
public class ViewReportSoldProductObject {
    public long prodId;
    public String productName;
    public String code;
    public double inStock;
    public double backlog;
    public double soldAmount;
}

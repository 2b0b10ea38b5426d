package com.velberio.minishop.dao.localdb;

/**
 * What the rows of an AdvanceDAO pivot report stand for; picks the column its totals join on.
 */
public enum PivotDimension {
    CUSTOMER, PRODUCT, REGION, USER, COST
}

package com.velberio.minishop.domain.dbobjects;

import orm.Column;
import orm.Table;

/**
 * Row of the view of returned items: the quantity returned so far of each order item.
 */
@Table(table = "v_return_detail", key = "ItemId")
public class ViewReturnDetailObject extends AbstractModel {
    @Column(columnName = "ItemId")
    public long ItemId;

    @Column(columnName = "Quantity")
    public double Quantity;
}

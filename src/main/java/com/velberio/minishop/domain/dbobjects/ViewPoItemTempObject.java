package com.velberio.minishop.domain.dbobjects;

import orm.Column;
import orm.Table;

/**
 * Row of the view of items of the purchase order being made (v_poitem_temp).
 */
@Table(table = "v_poitem_temp", key = "ItemId")
public class ViewPoItemTempObject extends AbstractModel {
    @Column(columnName = "ItemId") public long ItemId;
    @Column(columnName = "POId") public long POId;
    @Column(columnName = "ProdId") public long ProdId;
    @Column(columnName = "Name") public String Name;
    @Column(columnName = "SerialNum") public String SerialNum;
    @Column(columnName = "OriginalPrice") public double OriginalPrice;
    @Column(columnName = "SalePrice") public double SalePrice;
    @Column(columnName = "Quantity") public double Quantity;
    @Column(columnName = "Revenue") public double Revenue;
    @Column(columnName = "DeliverStatus") public int DeliverStatus;
    @Column(columnName = "Discount") public double Discount;
    @Column(columnName = "Tax") public double Tax;
    @Column(columnName = "Descr") public String Descr;
}

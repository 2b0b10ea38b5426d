package com.velberio.minishop.domain.dbobjects;

import orm.Column;
import orm.Table;

/**
 * Row of the view of purchase orders on hold (v_po_temp): a draft with its customer's name.
 */
@Table(table = "v_po_temp", key = "POId")
public class ViewCydaNorObject extends AbstractModel {
    @Column(columnName = "POId") public long POId;
    @Column(columnName = "CustName") public String CustName;
}

/*
 * Maps a v_po_customer row, one purchase order with the customer's name, phone, delivery address,
 * delivery date and time, and delivered flag, for the ORM and Gson. getId returns POId.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import orm.Column;
import orm.Table;

//get all po
@Table(table = "v_po_customer", key = "POId")
public class ViewPOCustomerObject extends AbstractModel {
    @Column(columnName = "POId") @SerializedName("POId") public long POId;
    @Column(columnName = "Name") @SerializedName("Name") public String Name;
    @Column(columnName = "DeliverAddress") @SerializedName("DeliverAddress") public String DeliverAddress;
    @Column(columnName = "DeliveryDate") @SerializedName("DeliveryDate") public int DeliveryDate;
    @Column(columnName = "DeliveryTime") @SerializedName("DeliveryTime") public int DeliveryTime;
    /**
     * Besides the separate int date and time, deliveryDateTime holds a long. Its column is
     * DeliveryDateTime but its JSON key is deliveryDateTime.
     */
    @Column(columnName = "DeliveryDateTime") @SerializedName("deliveryDateTime") public long deliveryDateTime;
    @Column(columnName = "Phone") @SerializedName("Phone") public String Phone;
    @Column(columnName = "IsDelivered") @SerializedName("IsDelivered") public int IsDelivered;

    public ViewPOCustomerObject() {
        // POId starts at -1, while the other numbers start at 0 and the strings start empty.
        POId = -1;
        Name = "";
        DeliverAddress = "";
        DeliveryDate = 0;
        DeliveryTime = 0;
        deliveryDateTime = 0;
        Phone = "";
        IsDelivered = 0;
    }

    @Override
    public long getId() {
        return POId;
    }

}

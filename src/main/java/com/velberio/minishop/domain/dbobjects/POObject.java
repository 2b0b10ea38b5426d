/*
 * Models one row of the po table. It covers customer and region; delivery date, time, address and
 * phone; payment, discount, delivery fee and prepaid amounts; a delivered flag, a description,
 * several identifiers, and weight and size totals. Each field is tied to a column through the orm
 * annotations and to a JSON key through Gson, and getId returns POId. The no-argument constructor
 * fills most fields with zero or empty values and stamps createdDate in seconds; the createdBy
 * constructor builds on it and adds today's DeliveryDate, tstamp and createdBy. getFields and
 * getMappingFields drop TotalPayment and CustName from the superclass results.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import orm.Column;
import orm.Table;

@Table(table = "po", key = POObject.PO_ID_COLUMN_NAME)
public class POObject extends AbstractModel {
    @SerializedName("POId")
    @Column(columnName = POObject.PO_ID_COLUMN_NAME)
    public long POId;
    @SerializedName("CustId")
    @Column(columnName = POObject.CUSTOMER_ID_COLUMN_NAME)
    public long CustId;
    @SerializedName("CustName")
    @Column(columnName = POObject.CUSTOMER_NAME_COLUMN_NAME)
    public String CustName;
    @SerializedName("RegionId")
    @Column(columnName = POObject.REGION_ID_COLUMN_NAME)
    public long RegionId;
    @SerializedName("IsDeliverLater")
    @Column(columnName = POObject.IS_DELIVER_LATER_COLUMN_NAME)
    public int IsDeliverLater;
    @SerializedName("DeliveryDate")
    @Column(columnName = POObject.DELIVERY_DATE_COLUMN_NAME)
    public long DeliveryDate;
    @SerializedName("DeliveryDateTime")
    @Column(columnName = POObject.DELIVERY_DATE_TIME_COLUMN_NAME)
    public long DeliveryDateTime;
    @SerializedName("DeliveryTime")
    @Column(columnName = POObject.DELIVERY_TIME_COLUMN_NAME)
    public int DeliveryTime;
    @SerializedName("DeliverAddress")
    @Column(columnName = POObject.DELIVER_ADDRESS_COLUMN_NAME)
    public String DeliverAddress;
    @SerializedName("TotalPayment")
    @Column(columnName = POObject.TOTAL_PAYMENT_COLUMN_NAME)
    public double TotalPayment;
    /**
     * The Java name is discountBaseOnTotalPO, but the JSON key and column are both TotalDiscount.
     */
    @SerializedName("TotalDiscount")
    @Column(columnName = POObject.TOTAL_DISCOUNT_COLUMN_NAME)
    public double discountBaseOnTotalPO;
    @SerializedName("TotalDeliveryFee")
    @Column(columnName = POObject.TOTAL_DELIVERY_FEE_COLUMN_NAME)
    public double TotalDeliveryFee;

    @SerializedName("PrePaid")
    @Column(columnName = POObject.PRE_PAID_COLUMN_NAME)
    public double PrePaid;
    @SerializedName("IsDelivered")
    @Column(columnName = POObject.IS_DELIVERED_COLUMN_NAME)
    public int IsDelivered;
    @SerializedName("DeliverPhone")
    @Column(columnName = POObject.DELIVERY_PHONE_COLUMN_NAME)
    public String DeliverPhone;
    @SerializedName("Descr")
    @Column(columnName = POObject.DESCRIPTION_COLUMN_NAME)
    public String Descr;

    @SerializedName("TimeId")
    @Column(columnName = POObject.TIME_ID_COLUMN_NAME)
    public String TimeId;

    @SerializedName("UpdatedByCID")
    @Column(columnName = POObject.UPDATED_BY_CID)
    public String UpdatedByCID;

    /**
     * The JSON key dateTimeId starts lower case; the column is DateTimeId.
     */
    @SerializedName("dateTimeId")
    @Column(columnName = POObject.DATE_TIME_ID)
    public int DateTimeId;

    @SerializedName("UID")
    @Column(columnName = POObject.UID_COLUMN_NAME)
    public String UID;
    /**
     * Neither constructor sets this field or the weight, size, customerName, deliveryFee and
     * createdByName fields below, so they start null.
     */
    @SerializedName("totalWeight")
    @Column(columnName = POObject.TOTAL_WEIGHT_COLUMN_NAME)
    public Double totalWeight;
    @SerializedName("totalWeightUnit")
    @Column(columnName = POObject.TOTAL_WEIGHT_UNIT_COLUMN_NAME)
    public String totalWeightUnit;
    @SerializedName("totalSize")
    @Column(columnName = POObject.TOTAL_SIZE_COLUMN_NAME)
    public Double totalSize;
    @SerializedName("totalSizeUnit")
    @Column(columnName = POObject.TOTAL_SIZE_UNIT_COLUMN_NAME)
    public String totalSizeUnit;

    @SerializedName("customerName")
    @Column(columnName = POObject.CUSTOMER_NAME)
    public String customerName;
    @SerializedName("deliveryFee")
    @Column(columnName = POObject.DELIVERY_FEE)
    public Double deliveryFee;
    @SerializedName("createdByName")
    @Column(columnName = POObject.CREATED_BY_NAME)
    public String createdByName;

    public POObject() {
        POId = 0;
        CustId = 0;
        CustName = "";
        RegionId = 0;
        IsDeliverLater = 0;
        DeliveryDate = 0;
        DeliveryDateTime = 0;
        DeliveryTime = 0;
        DeliverAddress = "";
        TotalPayment = 0;
        discountBaseOnTotalPO = 0;
        TotalDeliveryFee = 0;

        PrePaid = 0;
        IsDelivered = 0;
        DeliverPhone = "";
        Descr = "";
        TimeId = "";
        UpdatedByCID = "";
        DateTimeId = 0;
        UID = "";
        // Milliseconds from getTime divided by 1000L, truncated to whole seconds.
        createdDate = new Date().getTime() / 1000L;
    }

    public POObject(long createdBy) {
        // Running this() first applies every default above and sets createdDate once; it is then
        // replaced below from a fresh Date.
        this();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // The eight yyyyMMdd digits are parsed as an int, so later days give larger numbers; the
        // formatter follows the default time zone.
        DeliveryDate = Integer.parseInt(formatter.format(date));
        // The inner assignment stores the seconds in createdDate as a long, and the same value
        // cast to int goes into tstamp. The cast keeps only the low 32 bits, so the two fields
        // agree only while the value fits in an int.
        this.tstamp = (int) (this.createdDate = date.getTime() / 1000L);
        this.createdBy = createdBy;
    }

    @Override
    public long getId() {
        return this.POId;
    }

    public static final String PO_ID_COLUMN_NAME = "POId";
    public static final String CUSTOMER_ID_COLUMN_NAME = "CustId";
    public static final String CUSTOMER_NAME_COLUMN_NAME = "CustName";
    public static final String REGION_ID_COLUMN_NAME = "RegionId";
    public static final String IS_DELIVER_LATER_COLUMN_NAME = "IsDeliverLater";
    public static final String DELIVERY_DATE_COLUMN_NAME = "DeliveryDate";
    public static final String DELIVERY_DATE_TIME_COLUMN_NAME = "DeliveryDateTime";
    public static final String DELIVERY_TIME_COLUMN_NAME = "DeliveryTime";
    public static final String DELIVER_ADDRESS_COLUMN_NAME = "DeliverAddress";
    public static final String TOTAL_PAYMENT_COLUMN_NAME = "TotalPayment";
    public static final String PRE_PAID_COLUMN_NAME = "PrePaid";
    public static final String IS_DELIVERED_COLUMN_NAME = "IsDelivered";
    public static final String DELIVERY_PHONE_COLUMN_NAME = "DeliverPhone";
    public static final String DESCRIPTION_COLUMN_NAME = "Descr";
    public static final String TIME_ID_COLUMN_NAME = "TimeId";
    public static final String UPDATED_BY_CID = "UpdatedByCID";
    public static final String DATE_TIME_ID = "DateTimeId";
    public static final String UID_COLUMN_NAME = "UID";
    public static final String TOTAL_WEIGHT_COLUMN_NAME = "totalWeight";
    public static final String TOTAL_WEIGHT_UNIT_COLUMN_NAME = "totalWeightUnit";
    public static final String TOTAL_SIZE_COLUMN_NAME = "totalSize";
    public static final String TOTAL_SIZE_UNIT_COLUMN_NAME = "totalSizeUnit";
    public static final String TOTAL_DISCOUNT_COLUMN_NAME = "TotalDiscount";
    public static final String TOTAL_DELIVERY_FEE_COLUMN_NAME = "TotalDeliveryFee";
    public static final String CUSTOMER_NAME = "customerName";
    public static final String DELIVERY_FEE = "deliveryFee";
    public static final String CREATED_BY_NAME = "createdByName";

    // Leaves out the fields that are not saved into the DB
    @Override
    public ArrayList<Field> getFields() {
        // This method removes entries from the list the superclass returned rather than building a
        // new list.
        ArrayList<Field> fields = super.getFields();
        ArrayList<Field> helper = new ArrayList<>();
        // Removal is split into two passes because removing from an ArrayList while a for-each
        // loop walks it throws ConcurrentModificationException.
        for (Field field : fields) {
            // This matches on the Java field name, and the fields TotalPayment and CustName happen
            // to equal the column constants, so renaming either field would stop it being
            // excluded.
            if (
                    TOTAL_PAYMENT_COLUMN_NAME.equals(field.getName()) ||
                            CUSTOMER_NAME_COLUMN_NAME.equals(field.getName())
            ) {
                helper.add(field);
            }
        }
        for (Field field : helper) {
            fields.remove(field);
        }
        return fields;
    }

    // Leaves out the same fields from the column mapping
    @Override
    public Map<String, Field> getMappingFields() {
        // Entries are removed by the keys TotalPayment and CustName, the same strings the field
        // filter above uses.
        Map<String, Field> mappingFields = super.getMappingFields();
        mappingFields.remove(TOTAL_PAYMENT_COLUMN_NAME);
        mappingFields.remove(CUSTOMER_NAME_COLUMN_NAME);
        return mappingFields;
    }
}

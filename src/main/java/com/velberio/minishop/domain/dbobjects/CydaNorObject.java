/*
 * Models one row of the po_temp table: customer, region, delivery details, discount, payment and
 * size and weight totals, each field tied to a column by the orm annotations and to a JSON key by
 * Gson. Field initializers give every primitive and most strings a zero or empty value, and the
 * two enum fields start at DiscountType.ABSOLUTE and PaymentMethod.CASH. totalSize, totalSizeUnit,
 * totalWeight and totalWeightUnit have no initializer and stay null. The constructor taking
 * createdBy also stamps the inherited createdDate and createdBy and sets DeliveryDate to today;
 * the deprecated no-argument constructor skips those steps. getId returns POId, the key column.
 */
package com.velberio.minishop.domain.dbobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import orm.Column;
import orm.Table;

import app.license.DiscountType;
import app.license.PaymentMethod;

@Table(table = "po_temp", key = CydaNorObject.PO_ID_COLUMN_NAME)
public class CydaNorObject extends AbstractModel implements Serializable {
    @SerializedName("POId")
    @Column(columnName = CydaNorObject.PO_ID_COLUMN_NAME)
    public long POId = 0;
    @SerializedName("CustId")
    @Column(columnName = CydaNorObject.CUSTOMER_ID_COLUMN_NAME)
    public long CustId = 0;

    @SerializedName("RegionId")
    @Column(columnName = CydaNorObject.REGION_ID_COLUMN_NAME)
    public long RegionId = 0;
    @SerializedName("IsDeliverLater")
    @Column(columnName = CydaNorObject.IS_DELIVER_LATER_COLUMN_NAME)
    public int IsDeliverLater = 0;
    @SerializedName("DeliveryDate")
    @Column(columnName = CydaNorObject.DELIVERY_DATE_COLUMN_NAME)
    public long DeliveryDate = 0;
    @SerializedName("DeliveryDateTime")
    @Column(columnName = CydaNorObject.DELIVERY_DATE_TIME_COLUMN_NAME)
    public long DeliveryDateTime = 0;
    @SerializedName("DeliveryTime")
    @Column(columnName = CydaNorObject.DELIVERY_TIME_COLUMN_NAME)
    public int DeliveryTime = 0;
    @SerializedName("DeliverAddress")
    @Column(columnName = CydaNorObject.DELIVER_ADDRESS_COLUMN_NAME)
    public String DeliverAddress = "";
    @SerializedName("TotalDiscount")
    @Column(columnName = CydaNorObject.TOTAL_DISCOUNT_COLUMN_NAME)
    public double TotalDiscount = 0;
    @SerializedName("TotalDeliveryFee")
    @Column(columnName = CydaNorObject.TOTAL_DELIVERY_FEE_COLUMN_NAME)
    public double TotalDeliveryFee = 0;
    @SerializedName("PrePaid")
    @Column(columnName = CydaNorObject.PRE_PAID_COLUMN_NAME)
    public double PrePaid = 0;
    @SerializedName("IsPayAll")
    @Column(columnName = CydaNorObject.IS_PAY_COLUMN_NAME)
    public int IsPayAll = 0;
    @SerializedName("DeliverPhone")
    @Column(columnName = CydaNorObject.DELIVERY_PHONE_COLUMN_NAME)
    public String DeliverPhone = "";
    @SerializedName("DeliverName")
    @Column(columnName = CydaNorObject.DELIVERY_NAME_COLUMN_NAME)
    public String deliverName = "";
    /**
     * The JSON key deliveryNote starts lower case while the column constant holds DeliveryNote, so
     * the two names differ only in case.
     */
    @SerializedName("deliveryNote")
    @Column(columnName = CydaNorObject.DELIVERY_NOTE_COLUMN_NAME)
    public String deliveryNote = "";
    @SerializedName("Descr")
    @Column(columnName = CydaNorObject.DESCRIPTION_COLUMN_NAME)
    public String Descr = "";

    @SerializedName("UID")
    @Column(columnName = CydaNorObject.UID_COLUMN_NAME)
    public String UID = "";

    @SerializedName("discountType")
    @Column(columnName = CydaNorObject.DISCOUNT_TYPE)
    public DiscountType discountType = DiscountType.ABSOLUTE;
    /**
     * This boxed Double starts at 0.0, so it is non-null unless something assigns null later;
     * unboxing a null here would throw NullPointerException.
     */
    @SerializedName("discountRawInput")
    @Column(columnName = CydaNorObject.DISCOUNT_RAW_INPUT)
    public Double discountRawInput = 0.0;

    @SerializedName("UUID")
    @Column(columnName = CydaNorObject.RANDOM_UUID)
    public String UUID = "";

    @SerializedName("customerName")
    @Column(columnName = CydaNorObject.CUSTOMER_NAME)
    public String customerName = "";

    /**
     * Both constructors leave this null, unlike the other numeric fields, so readers must check
     * for null before unboxing.
     */
    @SerializedName("totalSize")
    @Column(columnName = CydaNorObject.TOTAL_SIZE)
    public Double totalSize;

    @SerializedName("totalSizeUnit")
    @Column(columnName = CydaNorObject.TOTAL_SIZE_UNIT)
    public String totalSizeUnit;

    @SerializedName("totalWeight")
    @Column(columnName = CydaNorObject.TOTAL_WEIGHT)
    public Double totalWeight;

    @SerializedName("totalWeightUnit")
    @Column(columnName = CydaNorObject.TOTAL_WEIGHT_UNIT)
    public String totalWeightUnit;

    @SerializedName("paymentType")
    @Column(columnName = CydaNorObject.PAYMENT_TYPE)
    public PaymentMethod paymentType = PaymentMethod.CASH;

    /**
     * Builds a new record for the given creator from one Date, so DeliveryDate and createdDate
     * come from the same instant.
     */
    public CydaNorObject(long createdBy) {
        Date date = new Date();
        // SimpleDateFormat uses the default time zone, so the day written depends on the machine's
        // zone setting. A fresh formatter per call also avoids sharing an instance of this
        // non-thread-safe class.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        // The yyyyMMdd text is eight digits (year times 10000 plus month times 100 plus day), so
        // it parses into an int that sorts in calendar order; month 3, day 5 ends in 0305.
        DeliveryDate = Integer.parseInt(formatter.format(date));
        // getTime gives milliseconds since the epoch, and dividing by 1000L keeps whole seconds
        // with truncation, so 1234567 ms becomes 1234.
        this.createdDate = date.getTime() / 1000L;
        this.createdBy = createdBy;
    }

    @Override
    public long getId() {
        return this.POId;
    }

    /**
     * Leaves DeliveryDate at 0 and does not set createdDate or createdBy, so callers that need
     * those values must fill them in themselves.
     */
    @Deprecated
    public CydaNorObject() {

    }

    /**
     * Some column names differ from the JSON keys only in case, such as DeliveryNote against
     * deliveryNote and DiscountRawInput against discountRawInput.
     */
    public static final String PO_ID_COLUMN_NAME = "POId";
    public static final String CUSTOMER_ID_COLUMN_NAME = "CustId";
    public static final String REGION_ID_COLUMN_NAME = "RegionId";
    public static final String IS_DELIVER_LATER_COLUMN_NAME = "IsDeliverLater";
    public static final String DELIVERY_DATE_COLUMN_NAME = "DeliveryDate";
    public static final String DELIVERY_DATE_TIME_COLUMN_NAME = "DeliveryDateTime";
    public static final String DELIVERY_TIME_COLUMN_NAME = "DeliveryTime";
    public static final String DELIVER_ADDRESS_COLUMN_NAME = "DeliverAddress";
    public static final String TOTAL_DISCOUNT_COLUMN_NAME = "TotalDiscount";
    public static final String TOTAL_DELIVERY_FEE_COLUMN_NAME = "TotalDeliveryFee";
    public static final String PRE_PAID_COLUMN_NAME = "PrePaid";
    public static final String IS_PAY_COLUMN_NAME = "IsPayAll";
    public static final String DELIVERY_PHONE_COLUMN_NAME = "DeliverPhone";
    public static final String DELIVERY_NAME_COLUMN_NAME = "DeliverName";
    public static final String DELIVERY_NOTE_COLUMN_NAME = "DeliveryNote";
    public static final String DESCRIPTION_COLUMN_NAME = "Descr";
    public static final String UID_COLUMN_NAME = "UID";
    public static final String DISCOUNT_TYPE = "DiscountType";
    public static final String DISCOUNT_RAW_INPUT = "DiscountRawInput";
    public static final String RANDOM_UUID = "UUID";
    public static final String CUSTOMER_NAME = "customerName";
    public static final String TOTAL_SIZE = "totalSize";
    public static final String TOTAL_SIZE_UNIT = "totalSizeUnit";
    public static final String TOTAL_WEIGHT = "totalWeight";
    public static final String TOTAL_WEIGHT_UNIT = "totalWeightUnit";
    public static final String PAYMENT_TYPE = "PaymentType";


}

package app.customer;

/**
 * Which orders the customer (delivery) list shows: by period around the selected day, delivered
 * on that day, or all not delivered yet.
 */
public enum CustomerFilter {
    IN_DATE,
    IN_7_DAYS,
    IN_MONTH,
    IN_YEAR,
    DELIVERED_IN_DATE,
    ALL_NO_DELIVERED
}

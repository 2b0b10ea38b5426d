/*
 * Holds one enum naming four selection kinds: customer, product, region and users.
 */
package app.dialog;

public class SelectionTypes {
    public enum SelectionType {
        CUSTOMER,
        PRODUCT, REGION, USERS
    }
}

/*
 * Holds default English labels as public static String fields and overwrites them at runtime with
 * translations read from a database. loadLocaleTexts gets every row through a QueryDao, then uses
 * reflection to match each row's key against the names of the static fields declared here,
 * ignoring case, and writes the row's localText into the matching field. Callers read the fields
 * directly, so they see the defaults until loadLocaleTexts has run and found rows.
 */
package com.velberio.minishop.util;

import android.content.Context;

import app.dao.QueryDao;
import app.dao.factory.TranslateDaoFactory;
import app.util3.AppLog;

import com.velberio.minishop.domain.dbobjects.TranslateObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocText {
    /**
     * Each field's name is its lookup key: a row with key "ORDER_ID" or "order_id" fills order_id,
     * so renaming a field changes which row fills it.
     */
    static public String purchase_order = "Purchase Order";
    static public String order_id = "Order Id";
    static public String order_number = "Order Number";
    static public String date = "Date";
    static public String customer = "Customer";
    static public String phone_number = "Phone number";
    static public String company_address = "Company Address";
    static public String total = "Total";
    static public String customer_id = "Customer Id";
    static public String created_by = "Created by";
    static public String created_date = "Created date";
    static public String total_discount = "Total Discount";
    static public String total_discount_of_po_item = "Total Discount Of Order Items";
    static public String ship_to = "Ship To";
    static public String requested_by = "Requested by";
    static public String delivery_date = "Delivery date";

    static public String code = "Code";
    static public String product_name = "Product Name";
    static public String quantity = "Quantity";
    static public String price = "Price";
    static public String unit_price = "Unit Price";
    static public String unit = "Unit";
    static public String remain = "Remain";
    static public String from = "From";
    static public String to = "To";
    static public String note = "Note";
    static public String discount = "Discount";
    static public String discount_of_order = "Discount Of Order";
    static public String prepaid = "Prepaid";

    static public void loadLocaleTexts(Context mContext) {
        QueryDao queryDao = TranslateDaoFactory.create(mContext);

        //load all defined static strings
        List<Field> staticFields = getStaticFields();

        //search the static string in db
        List<TranslateObject> list;
        try {
            // Any exception from the query is logged and treated as no data, which leaves every
            // default in place.
            list = queryDao.getAll();
        } catch (Exception e) {
            AppLog.error(e);
            list = null;
        }

        //fill the local text from the TranslateObject in db
        HashMap<String, Field> loadTexts = new HashMap<>();
        // With no rows the method returns before touching any field.
        if (list == null || list.isEmpty()) {
            AppLog.error("cannot load locale texts, it's null or empty");
            return;
        }

        // Every row is compared against every static field; if two rows match the same field, the
        // later row's text is the one kept.
        for (TranslateObject to : list) {
            for (Field f : staticFields) {
                if (f.getName().equalsIgnoreCase(to.key)) {
                    try {
                        // The instance argument is null because the fields are static; a null
                        // localText sets the field to null.
                        f.set(null, to.localText);
                        loadTexts.put(f.getName(), f);
                    } catch (IllegalAccessException e) {
                        AppLog.error(e);
                    }
                }
            }
        }
    }

    private static List<Field> getStaticFields() {
        // getDeclaredFields returns only fields declared in LocText, and the filter keeps only
        // static ones, so instance fields are never matched.
        Field[] fields = LocText.class.getDeclaredFields();
        List<Field> statics = new ArrayList<>();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                statics.add(field);
            }
        }
        return statics;
    }
}

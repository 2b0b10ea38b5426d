package com.velberio.minishop.phone.commons.thirdparty;

import android.os.Bundle;

import com.velberio.minishop.MyApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util3.AppLog;

/**
 * Static helpers that send events to Firebase Analytics; all except logPurchase catch exceptions
 * and log a warning instead.
 */
public class AnalyticsTracker {
    /**
     * Firebase receives the enum's text (see toString), not the constant's name.
     */
    public static void logEvent(AnalyticsEvent analyticsEvent) {
        try {
            AppLog.debug(">>>SMAnalytics logEvent: " + analyticsEvent.toString());
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(MyApp.getContext());
            analytics.logEvent(analyticsEvent.toString(), null);
        } catch (Exception e) {
            AppLog.warn(e);
        }
    }

    /**
     * The name is sent to Firebase unchanged, with no parameters.
     */
    public static void logEventByName(String event_name) {
        try {
            AppLog.debug(">>>SMAnalytics logEvent: " + event_name);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(MyApp.getContext());
            analytics.logEvent(event_name, null);
        } catch (Exception e) {
            AppLog.warn(e);
        }
    }


    /**
     * Event names logged to Firebase Analytics.
     */
    public enum AnalyticsEvent {
        //google login event start
        LOGIN_GOOGLE_BUTTON_CLICKED("login_gg_00_button_clicked"),
        LOGIN_GOOGLE_SELECTED_ACCOUNT_FAILED("login_gg_10_select_acc_failed"),
        LOGIN_GOOGLE_SELECTED_ACCOUNT_SUCCESS("login_gg_11_select_acc_success"),
        START_LOGIN_GOOGLE_AUTHENTICATION("login_gg_20_authentication"),
        LOGIN_GOOGLE_FAILED("login_gg_30_authenticate_failed"),
        LOGIN_GOOGLE_SUCCESS("login_gg_31_authenticate_success"),
        // login facebook event start
        LOGIN_FACEBOOK_STEP_0_0_BUTTON_CLICKED("login_fb_00_click_login_facebook_button"),// login facebook start
        LOGIN_FACEBOOK_STEP_1_0_SUCCESS("login_fb_10_success"),
        LOGIN_FACEBOOK_STEP_1_1_CANCEL("login_fb_11_cancel"),
        LOGIN_FACEBOOK_STEP_1_2_FAILED("login_fb_12_failed"),

        LOGIN_FACEBOOK_STEP_2_0_AUTHENTICATE_WITH_FIREBASE("login_fb_20_start_firebase_authen"),

        LOGIN_FACEBOOK_STEP_3_1_SUCCESS("login_fb_31_firebase_authen_success"),
        LOGIN_FACEBOOK_STEP_3_0_FAILED("login_fb_30_firebase_authen_failed"),


        //end facebook login event
        // email login event
        LOGIN_EMAIL_SELECT_LOGIN_OPTION("login_em_10_select_login"),
        LOGIN_EMAIL_LOGIN_BY_EMAIL_CLICKED("login_em_20_login_by_email"),
        LOGIN_EMAIL_CREATE_ACCOUNT_BY_EMAIL_CLICKED("login_em_21_create_account"),
        LOGIN_EMAIL_BUTTON_CLICKED("login_em_30_login_execute"),
        LOGIN_EMAIL_SUCCESS("login_em_40_success"),
        LOGIN_EMAIL_FAILED("login_em_41_failed"),
        LOGIN_EMAIL_NOT_VERIFIED("login_em_42_failed_verified"),
        LOGIN_EMAIL_FAILED_COLLISION("login_em_43_failed_acc_linked"),

        /**
         * Shares the "login_em_43" prefix with LOGIN_EMAIL_FAILED_COLLISION, but the full strings
         * differ, so Firebase records them as separate events.
         */
        LOGIN_EMAIL_FAILED_WRONG_PASS_ACC("login_em_43_failed_wrong_pass_acc"),

        // minishop authen event
        AUTHEN_STEP_1_0("s_authen_10_authen"),
        AUTHEN_STEP_2_0_SUCCESS("s_authen_20_success"),
        AUTHEN_STEP_2_1_FAILED("s_authen_21_failed"),
        AUTHEN_STEP_2_2_FAILED_1("s_authen_22_failed"),
        // PO
        CLICK_SAVE_PO("s_click_save_PO"),
        CANCEL_SAVE_PO("s_cancel_save_po"),
        START_SEND_PO_TO_SERVER("s_start_send_po_to_server"),
        PURCHASE_SUCCESS("s_purchase_success"),

        PURCHASE_FAILED("s_purchase_failed"),

        PRINT_RECEIPT_FAILED("s_print_receipt_failed"),
        // end PO

        //minishop start create account
        START_CREATE_NEW_STORE("s_start_create_store"),
        CREATE_NEW_STORE_SUCCESS("s_create_store_success"),
        CREATE_NEW_STORE_FAILED("s_create_store_failed"),
        START_LINK_TO_STORE("s_start_link_to_store"),

        LOGIN_FACEBOOK_FAILED("s_login_facebook_failed"),

        ROOTED_DEVICE("s_rooted_device"),

        START_LOGIN_TO_STORE("s_start_login_to_store"),

        LOGIN_TO_STORE_SUCCESS("s_login_to_store_success"),

        LOGIN_TO_STORE_FAILED("s_login_to_store_failed"),

        LINK_TO_STORE_FAILED("s_link_to_store_failed"),

        CLICK_PRINT_LABEL("s_click_print_label"),

        LINK_TO_STORE_SUCCESS("s_link_to_store_success"),

        CLICK_SEARCH_PRODUCT_IN_PO_SCREEN("s_click_search_prod_PO_screen"),

        CLICK_SEARCH_CUSTOMER_IN_PO_SCREEN("s_click_search_customer_PO_screen"),

        CLICK_IMPORT_ALL_AT_REQ_IMPORT_SCREEN("s_import_all_at_req_import_screen"),

        CLICK_EMAIL_TO_VENDOR("s_email_to_vendor");

        String text;

        AnalyticsEvent(String text) {
            this.text = text;
        }

        /**
         * Returns the event text, so both string concatenation and logEvent use the Firebase
         * name.
         */
        @Override
        public String toString() {
            return text;
        }
    }


    /**
     * Logs under the same name as AnalyticsEvent.PURCHASE_SUCCESS, with the item count and totals
     * attached; exceptions here reach the caller.
     */
    public static void logPurchase(int item_count, double po_total, double po_total_quantity) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(MyApp.getContext());

        Bundle params = new Bundle();
        params.putInt("po_item_count", (item_count));
        params.putDouble("po_total", po_total);
        params.putDouble("po_total_quantity", (po_total_quantity));

        analytics.logEvent(AnalyticsEvent.PURCHASE_SUCCESS.toString(), params);
    }

    /**
     * log screen view with mapped screenName
     *
     * @param screenClassName
     */
    public static void logScreen(String screenClassName) {
        try {
            // If mapping the class name to a screen name fails, the exception is caught here and
            // no screen view is logged.
            logScreenView(ScreenNameMapper.Companion.getInstance().getScreenName(screenClassName), screenClassName);
        } catch (Exception e) {
            AppLog.warn(e);
        }
    }

    /**
     * log screen and screen name to firebase
     * @param screenName
     * @param screenClassName
     */
    private static void logScreenView(String screenName, String screenClassName) {
        try {
            AppLog.debug(">>>SMAnalytics logScreen: " + screenName+ " :: "+screenClassName);

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApp.getContext());
            Bundle params = new Bundle();
            // Standard Firebase screen_view parameters; the raw class name is sent alongside the
            // mapped name.
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClassName);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception e) {
            AppLog.warn(e);
        }
    }
}

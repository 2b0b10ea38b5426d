/*
 * Menu activity for the phone layout. Each public handler takes the clicked View, as
 * android:onClick handlers do, and starts one screen with FLAG_ACTIVITY_REORDER_TO_FRONT, which
 * brings an already running instance of that activity to the front instead of stacking a new one.
 */
package com.velberio.minishop.phone.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.velberio.minishop.Catalog;
import com.velberio.minishop.Cost;
import com.velberio.minishop.Customer;
import com.velberio.minishop.Delivery;
import com.velberio.minishop.History;
import com.velberio.minishop.NotificationExportFileReceiver;
import com.velberio.minishop.R;
import com.velberio.minishop.Report;
import com.velberio.minishop.Setting1;
import com.velberio.minishop.Support;

import crash.CrashHandler;
import app.resources2.BooleanFlags;
import app.util3.AppSettings;

public class PhoneMenu extends Activity {

    /*
     Open Support Activity
    */
    public void OnPhoneSupportClick(View v) {
        // The application context is enough to name the target class, and startActivity is called
        // on this activity, so no new-task flag is needed.
        Intent intent = new Intent(getApplicationContext(), Support.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open Catalog Activity
    */
    public void PhoneOpenCatalogActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), Catalog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open Cost Activity
    */
    public void PhoneOpenCostActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), Cost.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open Customer Activity
    */
    public void PhoneOpenCustomerActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), Customer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open Delivery Activity
    */
    public void PhoneOpenDeliveryActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), Delivery.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open FileStatus Activity
    */
    public void PhoneOpenFileStatusActivity(View v) {
        // Started with startActivity, so NotificationExportFileReceiver has to be declared as an
        // activity in the manifest.
        Intent intent = new Intent(getApplicationContext(), NotificationExportFileReceiver.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open History Activity
    */
    public void PhoneOpenHistoryActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), History.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open Purchase Activity
    */
    public void PhoneOpenPurchaseActivity(View v) {

        // The purchase entry opens PhoneMain instead of a separate purchase class.
        Intent intent = new Intent(getApplicationContext(), PhoneMain.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }


    public void PhoneOpenReportActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), Report.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /*
     Open Setting Activity
    */
    public void PhoneOpenSettingActivity(View v) {
        Intent intent = new Intent(getApplicationContext(), Setting1.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The crash handler replaces the default uncaught-exception handler only while
        // BooleanFlags.falseValue is true.
        if (BooleanFlags.falseValue) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
		setContentView(R.layout.activity_phone_menu);
		// Display metrics are reloaded after the layout is set, on each creation of this activity.
		AppSettings.loadDisplayMetrics(this);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles no keys itself; every key event goes to the standard Activity handling.
        return super.onKeyDown(keyCode, event);
    }
}

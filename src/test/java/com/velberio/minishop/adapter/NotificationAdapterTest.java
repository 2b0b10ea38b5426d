package com.velberio.minishop.adapter;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.NotiDAO;
import com.velberio.minishop.domain.dbobjects.NotiObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.dao.factory.NotiDaoFactory;

/** A notification row removed after the confirmation leaves the list and is marked off in storage. */
@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {
    @Test
    public void confirmedRemovalDropsTheRowAndClearsItsStatus() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NotiObject noti = new NotiObject();
        noti.Title = "Stock low";
        noti.status = 1;
        noti.NotiId = NotiDaoFactory.create(activity).insert(noti);
        NotificationAdapter adapter = new NotificationAdapter(activity, 0, new ArrayList<>(List.of(noti)));

        View row = adapter.getView(0, null, new FrameLayout(activity));
        row.findViewById(R.id.img_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, adapter.getCount());
        assertEquals(0, new NotiDAO(activity).getById(noti.NotiId).status);
    }
}

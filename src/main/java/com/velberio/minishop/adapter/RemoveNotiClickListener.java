/*
 * Asks for confirmation before removing a notification. It holds the adapter, the notification and
 * its bound position. Its dialog offers a no button handled by DismissDialogListener and a yes
 * button handled by ConfirmRemoveListener, and ConfirmRemoveListener reads these fields when it
 * does the removal.
 */
package com.velberio.minishop.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.NotiObject;

class RemoveNotiClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final NotiObject notification;
    final int position;

    RemoveNotiClickListener(NotificationAdapter adapter, NotiObject notification, int position) {
        this.adapter = adapter;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setMessage(adapter.activity.getResources().getString(R.string.dialog_confirm_delete_title));
        builder.setNegativeButton(R.string.no, new DismissDialogListener(this));
        builder.setPositiveButton(R.string.yes, new ConfirmRemoveListener(this));
        builder.show();
    }
}

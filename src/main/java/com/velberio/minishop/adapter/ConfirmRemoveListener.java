/*
 * Handles the yes button of the notification removal dialog. It sets the notification's Status
 * field to 0 through the notification DAO, removes the entry at the bound position from the
 * adapter's list, refreshes the list and dismisses the dialog.
 */
package com.velberio.minishop.adapter;

import android.content.DialogInterface;

import app.dao.GenericDao;
import app.dao.factory.NotiDaoFactory;

class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    final RemoveNotiClickListener listener;

    ConfirmRemoveListener(RemoveNotiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GenericDao dao = NotiDaoFactory.create(listener.adapter.activity);
        dao.updateField(listener.notification.NotiId, "Status", 0);
        listener.adapter.notifications.remove(listener.position);
        listener.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}

/*
 * Dismisses the notification removal dialog on its no button, leaving both storage and the list
 * unchanged.
 */
package com.velberio.minishop.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemoveNotiClickListener listener;

    DismissDialogListener(RemoveNotiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

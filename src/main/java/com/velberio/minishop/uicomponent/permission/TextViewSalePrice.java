/*
 * Shows, disables or hides a text view according to the session's EDITTEXT_SALE_PRICE level, the
 * same key EditTextSalePrice reads, so the label and field follow one setting; checked once in the
 * constructor.
 */
package com.velberio.minishop.uicomponent.permission;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.util3.SessionManager;

import access.PermissionKey;
import access.PermissionLevel;

public class TextViewSalePrice extends AppCompatTextView {
    public TextViewSalePrice(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        applyPermission();
    }

    private void applyPermission() {
        PermissionLevel permissionLevel = SessionManager.getPermission(PermissionKey.EDITTEXT_SALE_PRICE);

        // DENY hides the text but keeps its layout space; READ_ABLE shows it disabled; any other
        // level, including null, shows it enabled.
        if(permissionLevel == PermissionLevel.DENY) {
            setVisibility(INVISIBLE);
        }
        else if(permissionLevel == PermissionLevel.READ_ABLE) {
            setVisibility(VISIBLE);
            setEnabled(false);
        }
        else {
            setVisibility(VISIBLE);
            setEnabled(true);
        }
    }
}

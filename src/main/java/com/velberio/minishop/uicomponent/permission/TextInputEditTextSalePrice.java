/*
 * Shows, disables or hides a Material TextInputEditText according to the session's
 * EDITTEXT_SALE_PRICE level, the same key EditTextSalePrice reads, checked once in the
 * constructor.
 */
package com.velberio.minishop.uicomponent.permission;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import app.util3.SessionManager;

import access.PermissionKey;
import access.PermissionLevel;

public class TextInputEditTextSalePrice  extends TextInputEditText {
    public TextInputEditTextSalePrice(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyPermission();
    }

    private void applyPermission() {
        PermissionLevel permissionLevel = SessionManager.getPermission(PermissionKey.EDITTEXT_SALE_PRICE);

        // DENY hides the field but keeps its layout space; READ_ABLE shows it but blocks input;
        // any other level, including null, makes it editable.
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

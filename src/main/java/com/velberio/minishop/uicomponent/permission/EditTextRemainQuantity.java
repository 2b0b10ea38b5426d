/*
 * Shows, disables or hides an AutoDecimalEditText according to the session's
 * EDITTEXT_REMAINING_QUANTITY permission level, read once in the constructor after the base class
 * has applied its attributes.
 */
package com.velberio.minishop.uicomponent.permission;

import android.content.Context;
import android.util.AttributeSet;

import com.velberio.minishop.uicomponent.AutoDecimalEditText;

import app.util3.SessionManager;

import access.PermissionKey;
import access.PermissionLevel;

public class EditTextRemainQuantity extends AutoDecimalEditText {
    public EditTextRemainQuantity(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyPermission();
    }

    private void applyPermission() {
        PermissionLevel permissionLevel = SessionManager.getPermission(PermissionKey.EDITTEXT_REMAINING_QUANTITY);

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

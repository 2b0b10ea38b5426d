/*
 * Shows, disables or hides a tip image button according to the session's EDIT_CATALOG level, the
 * same key ButtonEditCatalog reads, so both buttons change together; the level is read once in the
 * constructor.
 */
package com.velberio.minishop.uicomponent.permission;

import android.content.Context;
import android.util.AttributeSet;

import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import app.util3.SessionManager;

import access.PermissionKey;
import access.PermissionLevel;

public class ButtonShowCatalog extends ImageButtonWithTip {
    public ButtonShowCatalog(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyPermission();
    }

    private void applyPermission() {
        PermissionLevel permissionLevel = SessionManager.getPermission(PermissionKey.EDIT_CATALOG);

        // DENY removes the button from layout with GONE; READ_ABLE shows it disabled; any other
        // level, including null, shows it enabled.
        if(permissionLevel == PermissionLevel.DENY) {
            setVisibility(GONE);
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

/*
 * Shows, disables or hides a tip image button according to the session's ADD_PRODUCT permission
 * level, read once in the constructor after the base class has applied its attributes.
 */
package com.velberio.minishop.uicomponent.permission;

import android.content.Context;
import android.util.AttributeSet;

import com.velberio.minishop.uicomponent.button.ImageButtonWithTip;

import app.util3.SessionManager;

import access.PermissionKey;
import access.PermissionLevel;

public class ButtonAddProduct extends ImageButtonWithTip {
    public ButtonAddProduct(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyPermission();
    }

    private void applyPermission() {
        PermissionLevel permissionLevel = SessionManager.getPermission(PermissionKey.ADD_PRODUCT);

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

package com.velberio.minishop;

import android.os.Bundle;

import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;

/**
 * The settings screen that the legacy menu (PhoneMenu) opens: the main screen showing the
 * settings (SettingFragment).
 */
public class Setting1 extends PhoneMain {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectDrawerItem(MenuItemId.SETTING.ordinal());
    }
}

package com.velberio.minishop.uicomponent.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import access.PermissionKey;
import access.PermissionLevel;
import app.util3.SessionManager;
import session.SessionHolder;

/** Controls that show, disable or hide themselves by the signed-in user's role. */
@RunWith(RobolectricTestRunner.class)
public class PermissionControlsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat);
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    private static void signIn(long role) {
        UserObject user = new UserObject();
        user.UserId = 5L;
        user.RoleId = role;
        SessionHolder.currentUser = user;
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    @Test
    public void aSalesUserSeesTheSalePriceReadOnlyAndNeitherCostNorCatalogAdding() {
        signIn(RoleObject.ROLE_SALE);

        EditTextSalePrice salePrice = new EditTextSalePrice(context, attrs);
        assertEquals(View.VISIBLE, salePrice.getVisibility());
        assertFalse(salePrice.isEnabled());
        assertEquals(View.INVISIBLE, new TextViewOriginalPrice(context, attrs).getVisibility());
        assertEquals(View.GONE, new ButtonAddCatalog(context, attrs).getVisibility());
        assertTrue(new ButtonAddCustomer(context, attrs).isEnabled());
    }

    @Test
    public void anAdministratorMayChangeEverything() {
        signIn(RoleObject.ROLE_ADMIN);

        assertTrue(new EditTextSalePrice(context, attrs).isEnabled());
        assertEquals(View.VISIBLE, new TextViewOriginalPrice(context, attrs).getVisibility());
        assertEquals(View.VISIBLE, new ButtonAddCatalog(context, attrs).getVisibility());
    }

    @Test
    public void managersMayNotManageUsersAndUnknownRolesNothing() {
        assertNull(SessionManager.getPermission(PermissionKey.SCREEN_USER));
        signIn(RoleObject.ROLE_MANAGER);
        assertEquals(PermissionLevel.DENY, SessionManager.getPermission(PermissionKey.SCREEN_USER));
        assertEquals(PermissionLevel.UPDATE_ABLE, SessionManager.getPermission(PermissionKey.DELETE_PO));
        signIn(0);
        assertEquals(PermissionLevel.DENY, SessionManager.getPermission(PermissionKey.SCREEN_PURCHASE));
    }
}

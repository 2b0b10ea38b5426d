package app.util3;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.localdb.SettingsDAO;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.LoginResultDto;

import java.util.EnumMap;
import java.util.Map;

import access.PermissionKey;
import access.PermissionLevel;
import session.SessionHolder;

/**
 * The signed-in session of this process: who is signed in and the backend token.
 */
public class SessionManager {
    private static LoginResultDto session;
    /** What a sales user may do; whatever is not listed is denied. */
    private static final Map<PermissionKey, PermissionLevel> SALE = new EnumMap<>(PermissionKey.class);

    static {
        for (PermissionKey key : new PermissionKey[]{PermissionKey.SCREEN_PURCHASE, PermissionKey.SCREEN_DELIVERY,
                PermissionKey.SCREEN_PRODUCT, PermissionKey.SCREEN_CUSTOMER, PermissionKey.ADD_CUSTOMER}) {
            SALE.put(key, PermissionLevel.UPDATE_ABLE);
        }
        for (PermissionKey key : new PermissionKey[]{PermissionKey.SCREEN_PRODUCT_DETAIL, PermissionKey.EDIT_CATALOG,
                PermissionKey.EDIT_HISTORY_COST, PermissionKey.EDITTEXT_SALE_PRICE,
                PermissionKey.EDITTEXT_REMAINING_QUANTITY, PermissionKey.EDITTEXT_ACTUAL_BACKLOG}) {
            SALE.put(key, PermissionLevel.READ_ABLE);
        }
    }

    /**
     * Starts the session of a login result, its user signed in; null ends it.
     */
    public static void initSession(LoginResultDto loginResult) {
        session = loginResult;
        SessionHolder.currentUser = loginResult == null ? null : loginResult.currentUser;
    }

    /**
     * Makes the user the signed-in user of this process; null signs nobody in. Its id is kept as
     * the setting CURRENT_USERID, from which SyncActivity, SyncFragment and Login restore it.
     */
    public static void setCurrentUser(android.content.Context context, UserObject user) {
        SessionHolder.currentUser = user;
        AppSettings.currentUserId = user == null || user.UserId == null ? -1L : user.UserId;
        new SettingsDAO(context).UpdateValue("CURRENT_USERID", AppSettings.currentUserId);
    }

    /**
     * The signed-in user; null when nobody is signed in.
     */
    public static UserObject getCurrentUser() {
        return SessionHolder.currentUser;
    }

    /**
     * The signed-in user's id; -1 when nobody is signed in.
     */
    public static long getCurrentUserId() {
        UserObject user = SessionHolder.currentUser;
        return user == null || user.UserId == null ? -1L : user.UserId;
    }

    /** Whether the signed-in user has the administrator role. */
    public static boolean isAdmin() {
        UserObject user = SessionHolder.currentUser;
        return user != null && user.RoleId != null && user.RoleId == RoleObject.ROLE_ADMIN;
    }

    /**
     * The signed-in user's level for a screen or field, from the role of the user's row: an
     * administrator may do everything, a manager everything but manage users, a sales user what
     * SALE lists, a user of any other role nothing. Null while nobody is signed in.
     */
    public static PermissionLevel getPermission(PermissionKey key) {
        UserObject user = SessionHolder.currentUser;
        if (user == null) {
            return null;
        }
        long role = user.RoleId == null ? 0 : user.RoleId;
        if (role == RoleObject.ROLE_ADMIN) {
            return PermissionLevel.UPDATE_ABLE;
        } else if (role == RoleObject.ROLE_MANAGER) {
            return key == PermissionKey.SCREEN_USER ? PermissionLevel.DENY : PermissionLevel.UPDATE_ABLE;
        } else if (role == RoleObject.ROLE_SALE) {
            return SALE.getOrDefault(key, PermissionLevel.DENY);
        }
        return PermissionLevel.DENY;
    }

    /** Whether the signed-in user may see the screen or field at all (any level above DENY). */
    public static boolean hasPermission(PermissionKey key) {
        PermissionLevel level = getPermission(key);
        return level != null && level != PermissionLevel.DENY;
    }

    /**
     * Ends the session and forgets the backend token.
     */
    public static void logout() {
        initSession(null);
        app.firebase.FirebaseDataChangeManager.getInstance().stopListening();
        PreferenceStore.getInstance().setBackendToken(MyApp.getContext(), null);
    }

    /** The backend token of the session; null when there is none. */
    public static String getBackendToken() {
        return session == null ? null : session.token;
    }

    /**
     * Whether a backend token is stored; null or empty counts as none.
     */
    public static boolean hasBackendToken(android.content.Context context) {
        String token = PreferenceStore.getInstance().readBackendToken(context);
        return token != null && !token.isEmpty();
    }
}

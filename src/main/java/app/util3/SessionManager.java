package app.util3;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.LoginResultDto;

import session.SessionHolder;

/**
 * The signed-in session of this process: who is signed in and the backend token.
 */
public class SessionManager {
    private static LoginResultDto session;

    /**
     * Starts the session of a login result; null ends it.
     */
    public static void initSession(LoginResultDto loginResult) {
        session = loginResult;
        if (loginResult == null) {
            SessionHolder.currentUser = null;
        }
    }

    /**
     * The signed-in user; null when nobody is signed in.
     */
    public static UserObject getCurrentUser() {
        return SessionHolder.currentUser;
    }

    /**
     * Ends the session and forgets the backend token.
     */
    public static void logout() {
        initSession(null);
        PreferenceStore.getInstance().setBackendToken(MyApp.getContext(), null);
    }
}

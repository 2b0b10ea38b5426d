package session;

import com.velberio.minishop.domain.dbobjects.UserObject;

/**
 * The signed-in user of this process; new records take their creator and updater from it.
 */
public final class SessionHolder {
    public static volatile UserObject currentUser;

    private SessionHolder() {
    }
}

/*
 * Wraps one UserObject, set at construction and returned by getUser.
 */
package app.result;

import com.velberio.minishop.domain.dbobjects.UserObject;

public class UserHolder {
    UserObject user;
    public UserHolder(UserObject user){
        this.user = user;
    }
    public UserObject getUser() { return this.user; }
}

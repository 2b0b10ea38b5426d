/*
 * Subclass of EventQueueDAO that only passes a Context to its superclass and adds no behaviour.
 */
package app.repo;

import android.content.Context;

import com.velberio.minishop.dao.localdb.EventQueueDAO;

public class EventQueueStore extends EventQueueDAO {
    public EventQueueStore(Context context) {
        super(context);
    }
}

package app.dao.factory;

import android.content.Context;

import app.dao.EventQueueDao;
import app.repo.EventQueueStore;

/**
 * Hands out the local event queue (app.repo.EventQueueStore).
 */
public class EventQueueDaoFactory {
    public static EventQueueDao getInstance(Context context) {
        return new EventQueueStore(context);
    }
}

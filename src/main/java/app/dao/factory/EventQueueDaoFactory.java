package app.dao.factory;

import android.content.Context;

import app.dao.EventQueueDao;
import app.repo.EventQueueStore;

/**
 * Hands out the queue of background events (app.repo.EventQueueStore), kept on this device only.
 */
public class EventQueueDaoFactory {
    public static EventQueueDao create(Context context) {
        return new EventQueueStore(context);
    }
}

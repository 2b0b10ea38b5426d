/*
 * Binds the inherited generic data access to the event_queue table with its Id column, supplying
 * empty EventQueueObject instances for it.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.EventQueueObject;

import app.dao.EventQueueDao;

public class EventQueueDAO extends AbstractNewDAO<EventQueueObject>
        implements EventQueueDao {

    public EventQueueDAO(Context context) {
        super(context, "event_queue", "Id");
    }

    @Override
    public EventQueueObject createObject() {
        return new EventQueueObject();
    }
}

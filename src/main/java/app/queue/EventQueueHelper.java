/*
 * Records queued work in a persistent event queue through a DAO and then starts the
 * BackgroundProcess service so the new row can be picked up. Both entry points insert first and
 * start the service second, and any exception from either step is logged and swallowed rather than
 * reaching the caller.
 */
package app.queue;

import android.content.Context;
import android.content.Intent;

import app.dao.GenericDao;
import app.dao.factory.EventQueueDaoFactory;
import app.license.EventTypeConstants;
import app.util3.AppLog;

import com.velberio.minishop.domain.dbobjects.EventQueueObject;
import com.velberio.minishop.jobs.BackgroundProcess;

public class EventQueueHelper {

    public static void enqueueImportJob(Context context, long productId) {
        GenericDao dao = EventQueueDaoFactory.create(context);
        try {
            EventQueueObject e = new EventQueueObject();
            e.Name = EventTypeConstants.IMPORT_PRODUCT_PRICE.toString();
            e.Param = Long.toString(productId);
            // New import jobs get JobStatus 1, while enqueueEvent keeps whatever status the caller
            // already set on its object.
            e.JobStatus = 1;
            dao.insert(e);
            // Reached only after a successful insert; if insert throws, the service is not
            // started.
            context.startService(new Intent(context, BackgroundProcess.class));
        }
        catch (Exception e) {
            AppLog.error(e);
        }
    }

    public static void enqueueEvent(Context context, EventQueueObject e) {
        GenericDao dao = EventQueueDaoFactory.create(context);
        try {
            dao.insert(e);
            context.startService(new Intent(context, BackgroundProcess.class));
        }
        catch (Exception e1) {
            AppLog.verbose("minishop", e1.getMessage(), e1);
        }
    }


}

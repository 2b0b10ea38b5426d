/*
 * Posts a notification with a title, text, icon and the default notification sound, and it clears
 * itself when tapped.
 */
package app.report.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
	public static void showNotification(Context context, int iconResId, String title, String msg) {
		Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);  
		Notification notification = new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(msg)
				.setSmallIcon(iconResId)
				.setSound(notificationSound)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The fixed id 0 makes each call replace the previously posted notification instead of
		// adding another.
		nm.notify(0, notification);

	}
}

package app.sync;

import com.velberio.minishop.MyApp;

import org.greenrobot.eventbus.EventBus;

import app.util3.MenuItem2;

/**
 * Helper for creating and broadcasting sync UI messages.
 */
public class SyncMessageHelper {

    /**
     * Show a message using a string resource.
     */
    public static void showMessageWithResource(int type, String iconName, int textResId, int row, int column, boolean shouldBeamit) {
        // The label is resolved from the app context here, so textResId must be a string resource.
        // shouldBeamit is passed as enabled, and hidden is always false.
        buildAndShowMessage(type, iconName, MyApp.getContext().getString(textResId), row, column, shouldBeamit, false);
    }

    /**
     * Build a {@link MenuItem2} message and send it on the event bus.
     */
    public static void buildAndShowMessage(int type, String iconName, String label, int row, int column, boolean enabled, boolean hidden) {
        // All positional and state fields go into one immutable message before posting, so
        // listeners never see a half-filled item.
        MenuItem2 message = new MenuItem2.Builder()
                .setType(type)
                .setIconName(iconName)
                .setLabel(label)
                .setRow(row)
                .setColumn(column)
                .setEnabled(enabled)
                .setHidden(hidden)
                .build();
        sendMessage(message);
    }

    /**
     * Post a sync message to UI listeners.
     */
    public static void sendMessage(MenuItem2 messagePayload) {
        EventBus.getDefault().post(messagePayload);
    }
}

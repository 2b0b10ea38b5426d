package app.util3;

import android.content.Context;

import com.velberio.minishop.R;

/**
 * The message shown to the user for each kind of failed backend call.
 */
public class ErrorMessages {
    public static String getErrorMessage(Context context, ErrorKind errorKind) {
        switch (errorKind) {
            case CONNECTION:
                return context.getString(R.string.cannot_connect_to_server);
            case PROCESS_REQUEST_ERROR:
                return context.getString(R.string.there_is_error_while_process_data);
            default:
                return context.getString(R.string.error);
        }
    }
}

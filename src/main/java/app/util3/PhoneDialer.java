/*
 * Opens the system dialer filled in with a trimmed phone number. Null, empty or whitespace-only
 * numbers do nothing.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public class PhoneDialer {
    public static void dial(@NonNull Context context, String number) {
        if (number == null || number.isEmpty())
            return;
        number = number.trim();
        if (!number.isEmpty()) {
            // ACTION_DIAL only shows the number. The user still places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
            context.startActivity(intent);
        }
    }
}

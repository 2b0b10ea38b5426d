package scanner;

import android.app.Activity;
import android.content.Intent;

/**
 * Reads the answer to the scan that startup.ActivityResultParser started: the scanned text is the
 * result Intent's "SCAN_RESULT" extra, as ZXing's scanner app returns it. A cancelled scan, or the
 * answer to another request, has none.
 */
public class ActivityResultParser {
    private final String contents;

    private ActivityResultParser(String contents) {
        this.contents = contents;
    }

    public static ActivityResultParser parse(int requestCode, int resultCode, Intent intent) {
        boolean scanned = requestCode == startup.ActivityResultParser.REQUEST_CODE
                && resultCode == Activity.RESULT_OK && intent != null;
        return new ActivityResultParser(scanned ? intent.getStringExtra("SCAN_RESULT") : null);
    }

    public String getContents() {
        return contents;
    }
}

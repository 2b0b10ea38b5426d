package scanner;

import android.app.Activity;
import android.content.Intent;

/**
 * Reads a barcode scanner's answer to startActivityForResult: the scanned text is the result
 * Intent's "SCAN_RESULT" extra, as ZXing's scanner app returns it. A cancelled scan has none.
 */
public class ActivityResultParser {
    private final String contents;

    private ActivityResultParser(String contents) {
        this.contents = contents;
    }

    public static ActivityResultParser parse(int requestCode, int resultCode, Intent intent) {
        boolean scanned = resultCode == Activity.RESULT_OK && intent != null;
        return new ActivityResultParser(scanned ? intent.getStringExtra("SCAN_RESULT") : null);
    }

    public String getContents() {
        return contents;
    }
}

/*
 * A printer connection that prints nothing: text, line feeds, blank lines and paper cuts go only
 * to the debug log, and every other operation has an empty body.
 */
package app.bluetooth;

import android.graphics.Bitmap;

import java.io.IOException;
import java.net.UnknownHostException;

import app.printer.BaseConnection;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.StringUtils;

public class BluetoothPrinter extends BaseConnection {

	@Override public void connect() throws UnknownHostException, IOException {

	}

	@Override public void disconnect() {

	}

	@Override public void write(final byte[] c) throws IOException {
	}

	@Override public void feedLine() throws IOException {
		AppLog.debug("\n");
	}

	@Override public void printText(String string) throws IOException {
		if (string == null) return;
		// Trimming drops the caller's leading and trailing whitespace, then CR-LF plus one space
		// ends the line; for example "  Total 5 " is logged as "Total 5\r\n ".
		string = string.trim() + "\r\n ";
		if (!AppSettings.receiptPrintUtf8) {
			// With UTF-8 receipt printing off, the text passes through removeAccent before it is
			// logged.
			string = StringUtils.removeAccent(string);
		}
		AppLog.debug(string);
	}

	@Override public void initialize() throws IOException {

	}

	@Override public void flush() throws IOException {

	}

	@Override public void finish() throws IOException {

	}

	@Override public void cutPaper() throws IOException {
		AppLog.debug("==================CUT PAPER =================");
	}

	@Override public void printBitmap(Bitmap r) throws IOException {

	}

	@Override public void resetStyle() throws IOException {

	}


	@Override public void printBlankLine() throws IOException {
		AppLog.debug("");
	}
}

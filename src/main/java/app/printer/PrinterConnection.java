package app.printer;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * A receipt printer reached over some link (network, Bluetooth). Text goes out as ESC/POS.
 */
public interface PrinterConnection {
    void connect() throws IOException;

    void disconnect();

    void close();

    void write(byte[] bytes) throws IOException;

    void printLine(String text) throws IOException;

    void printBlankLine() throws IOException;

    void printDashLine() throws IOException;

    void feedLine() throws IOException;

    void feedPaper() throws IOException;

    void alignCenter() throws IOException;

    void alignRight() throws IOException;

    void resetStyle() throws IOException;

    void cutPaper() throws IOException;

    void printBitmap(Bitmap bitmap) throws IOException;
}

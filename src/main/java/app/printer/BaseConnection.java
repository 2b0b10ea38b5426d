package app.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.printer3.PaperSize;
import app.util3.AppSettings;
import app.util3.StringUtils;

/**
 * ESC/POS printing over a link whose subclass only opens, closes and writes bytes.
 */
public abstract class BaseConnection implements PrinterConnection {
    protected PaperSize paperSize;
    protected boolean enabled;
    /** Whether the printer has a cutter; without one the paper is only fed out. */
    protected boolean autoCutter;

    public abstract void connect() throws IOException;

    public abstract void disconnect();

    public abstract void write(byte[] bytes) throws IOException;

    @Override public void close() {
        disconnect();
    }

    public void initialize() throws IOException {
        write(PrinterCommands.INIT);
    }

    public void flush() throws IOException {
    }

    public void finish() throws IOException {
        flush();
        disconnect();
    }

    /** Prints the text as one line; diacritics are stripped unless UTF-8 printing is enabled. */
    public void printText(String text) throws IOException {
        if (text == null) return;
        if (!AppSettings.receiptPrintUtf8) {
            text = StringUtils.removeAccent(text);
        }
        write((text + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @Override public void printLine(String text) throws IOException {
        printText(text);
    }

    @Override public void printBlankLine() throws IOException {
        printText("");
    }

    @Override public void printDashLine() throws IOException {
        StringBuilder dashes = new StringBuilder();
        for (int i = 0; i < AppSettings.printerCharsPerLine; i++) dashes.append('-');
        printText(dashes.toString());
    }

    @Override public void feedLine() throws IOException {
        write(PrinterCommands.LINE_FEED);
    }

    @Override public void feedPaper() throws IOException {
        write(PrinterCommands.FEED_PAPER);
    }

    @Override public void alignCenter() throws IOException {
        write(PrinterCommands.ALIGN_CENTER);
    }

    @Override public void alignRight() throws IOException {
        write(PrinterCommands.ALIGN_RIGHT);
    }

    @Override public void resetStyle() throws IOException {
        write(PrinterCommands.TEXT_NORMAL);
        write(PrinterCommands.ALIGN_LEFT);
    }

    @Override public void cutPaper() throws IOException {
        feedPaper();
        if (autoCutter) {
            write(PrinterCommands.CUT_PAPER);
        }
    }

    @Override public void printBitmap(Bitmap bitmap) throws IOException {
        write(bitmapToBytes(bitmap));
    }

    /**
     * The bitmap as an ESC/POS raster image (GS v 0): one bit a pixel, set for a dark, opaque pixel.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1D);
        out.write(0x76);
        out.write(0x30);
        out.write(0);
        out.write(bytesPerRow & 0xFF);
        out.write((bytesPerRow >> 8) & 0xFF);
        out.write(height & 0xFF);
        out.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int b = 0; b < bytesPerRow; b++) {
                int bits = 0;
                for (int i = 0; i < 8; i++) {
                    int x = b * 8 + i;
                    if (x < width) {
                        int pixel = bitmap.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            bits |= 0x80 >> i;
                        }
                    }
                }
                out.write(bits);
            }
        }
        return out.toByteArray();
    }
}

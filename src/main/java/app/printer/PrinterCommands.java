package app.printer;

/**
 * ESC/POS command bytes sent to receipt printers.
 */
public class PrinterCommands {
    public static final byte[] INIT = {0x1B, 0x40};
    public static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0};
    public static final byte[] ALIGN_CENTER = {0x1B, 0x61, 1};
    public static final byte[] ALIGN_RIGHT = {0x1B, 0x61, 2};
    public static final byte[] TEXT_BOLD = {0x1B, 0x45, 1};
    public static final byte[] TEXT_NORMAL = {0x1B, 0x45, 0};
    public static final byte[] LINE_FEED = {0x0A};
    /** Prints and feeds three lines. */
    public static final byte[] FEED_PAPER = {0x1B, 0x64, 3};
    /** Feeds to the cutter and cuts. */
    public static final byte[] CUT_PAPER = {0x1D, 0x56, 0x42, 0x00};
}

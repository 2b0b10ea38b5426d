package pdf.render;

import app.util3.AppSettings;

/**
 * Size of a rendered receipt page, in pixels: a base page scaled by the receipt PDF scale level
 * setting.
 */
public class PageSizer {
    private static final int BASE_WIDTH = 576;
    private static final int BASE_HEIGHT = 800;

    public static final PageSizer INSTANCE = new PageSizer();
    public static final PageSizer instance = INSTANCE;

    private int scale = 1;

    public void updateScale() {
        scale = Math.max(1, AppSettings.receiptPdfScaleLevel);
    }

    public int getBaseWidth() {
        return BASE_WIDTH * scale;
    }

    public int getBaseHeight() {
        return BASE_HEIGHT * scale;
    }
}

package pdf.render;

import android.view.View;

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

    /** Measures and lays out the view at the given width with its height wrapped; returns its size. */
    public PageSize measureView(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return new PageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}

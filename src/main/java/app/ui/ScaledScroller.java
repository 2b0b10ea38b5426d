/*
 * Scroller that stretches every startScroll duration by a settable factor, default 6, keeping the
 * distance and interpolator unchanged.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    private double scrollFactor = 6;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A 250 ms request with factor 6 lasts 1500 ms; the int cast truncates, so a 3 ms request
        // with factor 0.5 becomes 1 ms.
        super.startScroll(startX, startY, dx, dy, (int)(duration * scrollFactor));
    }
}

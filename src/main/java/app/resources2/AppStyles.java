package app.resources2;

import com.velberio.minishop.R;

/**
 * Attribute sets (styleables) of the app's own views.
 */
public final class AppStyles {
    public static final int[] SearchBarView = R.styleable.SearchBarView;
    public static final int[] ImageViewWithColorFilter = R.styleable.ImageViewWithColorFilter;
    public static final int[] ButtonWithTip = R.styleable.ButtonWithTip;
    public static final int[] ImageButtonWithTip = R.styleable.ImageButtonWithTip;
    public static final int[] Gallery1 = R.styleable.Gallery1;

    private AppStyles() {
    }
}

/*
 * Helpers for view styling and screen metrics: the smallest screen dimension in dp, a background
 * chosen by API level, color tinting, minimum size from AppSettings, and the selected and
 * unselected looks of tab buttons. selectTabItem and unselectTabItem mirror each other, differing
 * only in color and background resource.
 */
package app.util3;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.velberio.minishop.R;

public class ViewUtils {
    /**
     * Converts both pixel dimensions to dp by dividing by density and takes the smaller, so the
     * result does not depend on orientation. Example: 1080x2340 px at density 2.75 gives about
     * 392.7 x 850.9 dp, returning 392.7.
     */
    public static double getSmallestScreenWidthDp(Activity activity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        display.getMetrics(displayMetrics);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        float scaleFactor = displayMetrics.density;

        final float widthDp = widthPixels / scaleFactor;
        final float heightDp = heightPixels / scaleFactor;


        return Math.min(widthDp, heightDp);
    }
    public static void setRippleBackground(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Do something for lollipop and above versions
            view.setBackgroundResource(R.drawable.custom_rippledrawable);
        } else{
            // do something for phones running an SDK before lollipop
            view.setBackgroundResource(R.drawable.background_nav_item_kitkat);
        }
    }
    /**
     * Sets the filter on the drawable passed in. MULTIPLY scales each channel by the color, so
     * white leaves the image as it is.
     */
    public static void tintDrawable(Activity activity, Drawable drawable,int colorId){
        int color = ContextCompat.getColor(activity,colorId);
        drawable.setColorFilter(color , PorterDuff.Mode.MULTIPLY);
    }
    /**
     * Uses the pixel sizes held in AppSettings at the time of the call.
     */
    public static void setMinimumSize(View view){
        view.setMinimumWidth(AppSettings.screenWidthPx);
        view.setMinimumHeight(AppSettings.screenHeightPx);
    }
    public static void selectTabItem(Activity activity, View tabView){
        int colorId = R.color.colorAccent;

        // ImageButton is not a Button subclass, so a view matches at most one branch, and other
        // view types only get the background change. An ImageButton with no drawable makes
        // tintDrawable throw NullPointerException.
        if(tabView instanceof Button){
            Button button = (Button)tabView;
            button.setTextColor(ContextCompat.getColor(activity,colorId));
        }
        else if(tabView instanceof ImageButton){
            ImageButton imageButton = (ImageButton)tabView;
            tintDrawable(activity,imageButton.getDrawable(),colorId);
        }
        tabView.setBackgroundResource(R.drawable.background_button_tab_item_selected);
    }
    public static void unselectTabItem(Activity activity, View tabView){
        int colorId = R.color.white;

        if(tabView instanceof Button){
            Button button = (Button)tabView;
            button.setTextColor(ContextCompat.getColor(activity,colorId));
        }
        else if(tabView instanceof ImageButton){
            ImageButton imageButton = (ImageButton)tabView;
            tintDrawable(activity,imageButton.getDrawable(),colorId);
        }
        tabView.setBackgroundResource(R.drawable.background_button_tab_item_unselected);
    }
}

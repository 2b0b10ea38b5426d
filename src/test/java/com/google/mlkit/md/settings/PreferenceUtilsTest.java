package com.google.mlkit.md.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.RectF;

import com.google.mlkit.md.camera.CameraSizePair;
import com.google.mlkit.md.camera.GraphicOverlay;
import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {
    @Test
    public void reticleIsCentredAndSizedByTheStoredPercentages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GraphicOverlay overlay = new GraphicOverlay(activity, null);
        overlay.layout(0, 0, 1000, 2000);
        assertEquals(new RectF(100, 650, 900, 1350), PreferenceUtils.INSTANCE.getReticleRect(overlay));

        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt(activity.getString(R.string.pref_key_barcode_reticle_width), 50).commit();
        assertEquals(new RectF(250, 650, 750, 1350), PreferenceUtils.INSTANCE.getReticleRect(overlay));
    }

    @Test
    public void cameraSizesComeBackOnlyWhenBothAreStored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceUtils.INSTANCE.setStringPref(activity, R.string.pref_key_rear_camera_preview_size, "1280x720");
        assertNull(PreferenceUtils.INSTANCE.getCameraSizePair(activity));

        PreferenceUtils.INSTANCE.setStringPref(activity, R.string.pref_key_rear_camera_picture_size, "1920x1080");
        CameraSizePair pair = PreferenceUtils.INSTANCE.getCameraSizePair(activity);
        assertEquals(1280, pair.getPreview().getWidth());
        assertEquals(1080, pair.getPicture().getHeight());
    }
}

package com.velberio.minishop.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.velberio.minishop.dto.CheckLincenseResultDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The licence limit list: a row over its limit says so. */
@RunWith(RobolectricTestRunner.class)
public class LimitationItemAdapterTest {
    @Test
    public void bindsAnOverLimitRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckLincenseResultDto.Detail detail = new CheckLincenseResultDto.Detail();
        detail.item = CheckLincenseResultDto.LicenseItem.DEVICE;
        detail.current = "3";
        detail.threshold = "2";
        detail.isOverLimit = true;
        LimitationItemAdapter adapter = new LimitationItemAdapter(activity, List.of(detail));

        LimitationItemAdapter.ViewItemHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("Devices", row.tvType.getText().toString());
        assertEquals("3", row.tvCurrent.getText().toString());
        assertEquals("Over limit", row.tvOverLimit.getText().toString());
    }
}

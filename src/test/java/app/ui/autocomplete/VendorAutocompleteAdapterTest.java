package app.ui.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.velberio.minishop.domain.dbobjects.VendorObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VendorAutocompleteAdapterTest {
    private static VendorObject vendor(String name, String phone) {
        VendorObject v = new VendorObject();
        v.Name = name;
        v.Phone = phone;
        return v;
    }

    private static void filter(VendorAutocompleteAdapter adapter, String query) throws InterruptedException {
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void matchesNamesWithoutAccentsAndPhonesAtEitherEnd() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VendorObject dong = vendor("Đông Á Trading", "0281112222"), minh = vendor("Minh Phát", "0901234567");
        VendorAutocompleteAdapter adapter = new VendorAutocompleteAdapter(activity, new ArrayList<>(Arrays.asList(dong, minh)));

        filter(adapter, "4567");
        assertEquals(Arrays.asList(minh), adapter.getVisibleVendors());
        filter(adapter, "dong a");
        assertEquals(Arrays.asList(dong), adapter.getVisibleVendors());
        filter(adapter, "1234");
        assertEquals(Arrays.asList(dong), adapter.getVisibleVendors());

        SpannableStringBuilder shown = adapter.highlightMatch("phat", "Minh Phát");
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(5, shown.getSpanStart(span));
        assertEquals(9, shown.getSpanEnd(span));
    }
}

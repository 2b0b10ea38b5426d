package productsuggestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.viewmodels.MultiChoiceViewModel;
import com.velberio.minishop.phone.commons.PhoneMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.util3.PreferenceStore;

/** The product suggestion filters: the choices offered, ticked, kept for the next time. */
@RunWith(RobolectricTestRunner.class)
public class FilterOptionsDialogTest {
    @Test
    public void theTickedFiltersAreAppliedAndKept() {
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        List<MultiChoiceViewModel> applied = new ArrayList<>();
        FilterOptionsDialog dialog = new FilterOptionsDialog(R.string.warning, new FilterOptionsDialog.FilterOptionsListener() {
            @Override
            public void onFiltersApplied(List<MultiChoiceViewModel> filterList) {
                applied.addAll(filterList);
            }

            @Override
            public void onClose() {
            }
        });
        dialog.show(main.getSupportFragmentManager(), "filters");
        ShadowLooper.idleMainLooper();

        RecyclerView choices = dialog.requireView().findViewById(R.id.rvMultipleChoices);
        choices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 480, 800);
        ((CheckBox) choices.getChildAt(1).findViewById(R.id.chkItem)).setChecked(true);
        dialog.requireView().findViewById(R.id.btnOk).performClick();

        String[] offered = main.getResources().getStringArray(R.array.arr_filter_suggestion_product_options);
        assertEquals(offered.length, applied.size());
        assertTrue(applied.get(1).isSelected());
        List<MultiChoiceViewModel> kept = PreferenceStore.getInstance().getSuggestProductsFilter(main);
        assertEquals(applied, kept);
    }

    @Test
    public void turningTheScreenWhileTheFiltersShowClosesThem() {
        ActivityController<PhoneMain> controller = Robolectric.buildActivity(PhoneMain.class).setup();
        new ProductSuggestionDialog().show(controller.get().getSupportFragmentManager(), "suggestions");
        ShadowLooper.idleMainLooper();
        PhoneMain main = controller.get();
        main.getSupportFragmentManager().findFragmentByTag("suggestions").requireView()
                .findViewById(R.id.btnFilterOptions).performClick();
        ShadowLooper.idleMainLooper();

        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("DialogFilterOptions"));
    }
}

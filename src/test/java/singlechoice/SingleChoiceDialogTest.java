package singlechoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.viewmodels.SingleChoiceViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Picking one of a list in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class SingleChoiceDialogTest {
    @Test
    public void checkingARowReportsItAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<SingleChoiceViewModel> items = List.of(new SingleChoiceViewModel(1, true, "By name"),
                new SingleChoiceViewModel(2, false, "By date"));
        List<Long> chosen = new ArrayList<>();
        SingleChoiceDialog dialog = new SingleChoiceDialog("Sort", items, item -> chosen.add(item.getId()));
        dialog.show(activity.getSupportFragmentManager(), "sort");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dialog.requireView().findViewById(R.id.rvSingleChoice);
        rows.measure(0, 0);
        rows.layout(0, 0, 600, 600);

        ((RadioButton) rows.getChildAt(1).findViewById(R.id.rdbItem)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(2L), chosen);
        assertFalse(dialog.isAdded());
    }
}

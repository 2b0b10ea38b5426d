package app.report.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.AbstractModel;
import com.velberio.minishop.domain.dbobjects.RegionObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AttributeLookupDialogTest {
    @Test
    public void checksTheSelectedItemAndReturnsTheTappedOneWithItsAnchor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<RegionObject> regions = new ArrayList<>();
        for (long id = 1; id <= 2; id++) {
            RegionObject r = new RegionObject();
            r.RegionId = id;
            r.Name = "Region " + id;
            regions.add(r);
        }
        View anchor = new View(activity);
        AbstractModel[] picked = new AbstractModel[1];
        View[] pickedAnchor = new View[1];
        AttributeLookupDialog<RegionObject> lookup =
                new AttributeLookupDialog<>(activity, "Region", regions, 2, anchor);
        lookup.setListener((item, a) -> { picked[0] = item; pickedAnchor[0] = a; });

        lookup.show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TableLayout table = dialog.findViewById(R.id.drowdown_listitems);
        TableRow first = (TableRow) table.getChildAt(0), second = (TableRow) table.getChildAt(1);
        assertFalse(((RadioButton) first.getChildAt(0)).isChecked());
        assertTrue(((RadioButton) second.getChildAt(0)).isChecked());

        first.getChildAt(1).performClick();
        assertSame(regions.get(0), picked[0]);
        assertSame(anchor, pickedAnchor[0]);
        assertFalse(dialog.isShowing());
    }
}

package app.report.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {
    private static List<String> names(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) out.add(adapter.getItem(i).toString());
        return out;
    }

    private static void tap(ListView list, String name) {
        int pos = names(list.getAdapter()).indexOf(name);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    @Test
    public void listsMatchingFilesAndFoldersAndOpensFoldersBeforeReturningAFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File sub = new File(root, "Reports");
        sub.mkdirs();
        new File(root, "prices.csv").createNewFile();
        new File(root, "notes.txt").createNewFile();
        new File(sub, "june.csv").createNewFile();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] chosen = new String[1];
        FilePickerDialog picker = new FilePickerDialog(activity, new String[]{".csv"});
        picker.setListener(path -> chosen[0] = path);

        picker.show();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> top = names(list.getAdapter());
        assertTrue(top.contains("prices.csv") && top.contains("Reports") && !top.contains("notes.txt"));

        tap(list, "Reports");
        list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Up", names(list.getAdapter()).get(0));
        tap(list, "june.csv");
        assertEquals(new File(sub, "june.csv").getAbsolutePath(), chosen[0]);
    }
}

package app.resources2;

import static org.junit.Assert.assertEquals;

import com.velberio.minishop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.DrawableRes;
import resources.StringResources;

/** The numbers in the id tables are the ones the resources get (public.xml pins them). */
@RunWith(RobolectricTestRunner.class)
public class ViewIdsTest {
    @Test
    public void tablesMatchTheCompiledResources() {
        assertEquals(R.id.btnClose, ViewIds.btnClose);
        assertEquals(R.id.west, ViewIds.west);
        assertEquals(R.id.action_bar, app.ui.ViewIds.action_bar);
        assertEquals(R.drawable.indicator_dot_grey, DrawableRes.indicator_dot_grey);
        assertEquals("Your session has expired. Please sign in again.",
                RuntimeEnvironment.getApplication().getString(StringResources.code_expired));
    }
}

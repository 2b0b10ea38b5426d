package app.usecase2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velberio.minishop.domain.dbobjects.VendorObject;
import com.velberio.minishop.domain.dbobjects.WelsaTraObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.AppExecutor;
import app.base.BasePresenter;
import app.base.ErrorResponse;
import app.base.UseCaseHandler;
import app.dao.WelsaTraDao;
import app.session.SessionHolder;

@RunWith(RobolectricTestRunner.class)
public class ChangeRequisitionVendorUseCaseTest {
    private final List<String> calls = new ArrayList<>();

    /** A requisition draft 12 bought from vendor 3, kept in memory. */
    private WelsaTraDao drafts() {
        WelsaTraObject draft = new WelsaTraObject();
        draft.vendorId = 3L;
        return (WelsaTraDao) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WelsaTraDao.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("getById")) {
                        calls.add(method.getName() + Arrays.asList(args));
                    }
                    return draft;
                });
    }

    @Test
    public void anotherVendorClearsTheContactOfTheSameRequisition() throws Exception {
        SessionHolder.setInstance(new AppExecutor());
        VendorObject vendor = new VendorObject();
        vendor.Id = 8;
        Object[] answer = new Object[1];

        UseCaseHandler.Companion.getInstance().execute(new ChangeRequisitionVendorUseCase(drafts()),
                new ChangeRequisitionVendorUseCase.ChangeVendorRequest(12, vendor),
                new BasePresenter.Callback<ChangeRequisitionVendorUseCase.ChangeVendorResponse>() {
                    @Override public void onSuccess(ChangeRequisitionVendorUseCase.ChangeVendorResponse r) {
                        answer[0] = r.getWelsaTraId();
                    }
                    @Override public void onError(ErrorResponse err) {
                        answer[0] = err;
                    }
                });
        for (int i = 0; i < 50 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(12L, answer[0]);
        assertEquals(List.of("changeVendor[12, " + vendor + "]", "changeContact[12, null]"), calls);
    }
}

/*
 * Queries device state and the device list of an account through the RxJava device API, reporting
 * results to callbacks supplied by the caller. Each call subscribes on the io scheduler and
 * observes on the Android main thread, so the network work stays off the UI thread and every
 * callback method runs on the main thread. A body whose error code equals the name of OK delivers
 * its data; any other code, or a thrown error, goes to onError.
 */
package app.dao2;

import com.velberio.minishop.dao.wsdao.apiutils.APIClientFactory;
import com.velberio.minishop.dto.DeviceDto;
import com.velberio.minishop.wscore.domain.BaseResponseBody;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.util3.ApiErrorCode;
import app.util3.AppLog;

public class DeviceService {
    public interface DeviceStatusCallback {
        void onStatusResult(Boolean data);

        void onError (String errorMsg);
    }

    public static void checkDeviceStatus(long deviceId, DeviceStatusCallback callback) {
        // The Boolean data in the detachDevice reply is what onStatusResult receives.
        APIClientFactory.getDeviceAPI().detachDevice(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseBody<Boolean>>() {
            @Override
            public void accept(BaseResponseBody<Boolean> value) throws Exception {
                // A null error code makes equals throw here; RxJava then routes that exception,
                // like one thrown by the callback, to the error consumer below.
                if (value.getErrorCode().equals(ApiErrorCode.OK.name())) {
                    callback.onStatusResult(value.getData());
                } else {
                    callback.onError(value.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLog.info(throwable);
                // Throwable.getMessage can be null, so onError may receive null.
                callback.onError(throwable.getMessage());
            }
        });
    }

    public interface DeviceListCallback {
        void onDevicesLoaded(java.util.List<DeviceDto> devices);

        void onError (String errorMsg);
    }

    public static void loadDevices(long accountId, DeviceListCallback callback) {
        APIClientFactory.getDeviceAPI().getDevicesByUserId(accountId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseBody<List<DeviceDto>>>() {
            @Override
            public void accept(BaseResponseBody<List<DeviceDto>> value) throws Exception {
                // The same OK check as in checkDeviceStatus; on success the device list from the
                // body is passed on as is.
                if (value.getErrorCode().equals(ApiErrorCode.OK.name())) {
                    callback.onDevicesLoaded(value.getData());
                } else {
                    callback.onError(value.getErrorMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLog.info(throwable);
                callback.onError(throwable.getMessage());
            }
        });
    }
}

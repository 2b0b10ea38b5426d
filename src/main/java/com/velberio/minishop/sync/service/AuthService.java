// Temporary forward skeleton: waits for its file, com/velberio/minishop/sync/service/AuthService.java (part G14).
package com.velberio.minishop.sync.service;

import android.content.Context;

import com.google.gson.Gson;
import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.dao.wsdao.apiutils.GenericResponse;
import com.velberio.minishop.dto.StoreInfoDto;

import app.util3.ErrorKind;
import app.util3.ErrorMessages;

public class AuthService {
    public interface UpdateStoreInfoCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    public static void updateStoreInfo(final Context context, StoreInfoDto dto, final UpdateStoreInfoCallback callback) {
        APIClient.APIBuilder builder = new APIClient.APIBuilder();
        builder.setDaoName("auth");
        builder.setMethodName("updateStoreInfo");
        builder.setResponseClass(String.class);
        builder.setVersion("v1");
        builder.build(context).executePostAsync(new Gson().toJson(dto), new APIClient.ExecutePostListener() {
            @Override
            public void onSuccess(GenericResponse response) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(ErrorKind errorKind, String message) {
                if (callback != null) callback.onError(ErrorMessages.getErrorMessage(context, errorKind));
            }
        });
    }
}

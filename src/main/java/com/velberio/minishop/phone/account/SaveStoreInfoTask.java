/*
 * Sends a store info dto to StoreApi.updateStoreInfo and reports success through BasePresenter
 * with a result holding that same dto. StoreInfoPresenterImpl dispatches it and forwards the
 * result to onStoreInfoUpdated.
 */
package com.velberio.minishop.phone.account;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.StoreInfoDto;

import app.api.minishop.StoreApi;
import app.base.BasePresenter;

public class SaveStoreInfoTask extends BasePresenter<
        SaveStoreInfoTask.SaveStoreInfoParams, SaveStoreInfoTask.SaveStoreInfoResult>
{
    @Override
    protected void runRequest(SaveStoreInfoParams requestParams) throws Exception {
        // No StoreApi callback is given here; success is signalled once updateStoreInfo returns
        // without throwing.
        StoreApi.updateStoreInfo(MyApp.getContext(), requestParams.getDto(),null);
        notifySuccess(new SaveStoreInfoResult(requestParams.getDto()));
    }

    public static class SaveStoreInfoParams implements BasePresenter.RequestParams {
        private StoreInfoDto dto;
        public SaveStoreInfoParams(StoreInfoDto dto) {
            this.dto=dto;
        }
        public StoreInfoDto getDto() {
            return dto;
        }
    }

    public static class SaveStoreInfoResult implements BasePresenter.ResultData {
        private StoreInfoDto dto;
        public SaveStoreInfoResult(StoreInfoDto dto) {
            this.dto = dto;
        }
        public StoreInfoDto getDto() {
            return dto;
        }
    }
}

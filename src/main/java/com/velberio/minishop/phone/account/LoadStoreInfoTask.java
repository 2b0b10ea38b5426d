/*
 * Fetches the store info through StoreApi.fetchStoreInfo using the application context and passes
 * it to the BasePresenter callback inside a LoadStoreInfoResult; the params class carries no data.
 * StoreInfoPresenterImpl dispatches this task.
 */
package com.velberio.minishop.phone.account;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dto.StoreInfoDto;

import app.api.minishop.StoreApi;
import app.base.BasePresenter;

public class LoadStoreInfoTask extends BasePresenter<
        LoadStoreInfoTask.LoadStoreInfoParams, LoadStoreInfoTask.LoadStoreInfoResult>
{
    @Override
    protected void runRequest(LoadStoreInfoParams requestParams) throws Exception {
        StoreInfoDto dto= StoreApi.fetchStoreInfo(MyApp.getContext());
        // A null dto is passed on unchanged, and showStoreInfo ignores it.
        notifySuccess(new LoadStoreInfoResult(dto));
    }

    public static class LoadStoreInfoParams implements BasePresenter.RequestParams {
    }

    public static class LoadStoreInfoResult implements BasePresenter.ResultData {
        private StoreInfoDto dto;
        public LoadStoreInfoResult(StoreInfoDto dto) {
            this.dto=dto;
        }
        public StoreInfoDto getDto() {
            return dto;
        }
    }
}

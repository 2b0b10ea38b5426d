/*
 * Runs the load and save tasks for a StoreInfoView and routes their results back: a loaded dto
 * goes to showStoreInfo, a saved dto to onStoreInfoUpdated, and errors to onResult. The view is
 * held through WeakRefPresenter and read with getView() in each callback. Each presenter keeps one
 * instance of each task and reuses it on every call.
 */
package com.velberio.minishop.phone.account;

import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;

public class StoreInfoPresenterImpl extends WeakRefPresenter<StoreInfoView> implements StoreInfoPresenter {
    LoadStoreInfoTask loadTask = new LoadStoreInfoTask();
    SaveStoreInfoTask saveTask = new SaveStoreInfoTask();

    public StoreInfoPresenterImpl(StoreInfoView weakRef) {
        super(weakRef);
    }

    @Override
    public void loadStoreInfo() {
        // Unlike saving, loading neither shows nor hides the loading state.
        dispatch(loadTask, new LoadStoreInfoTask.LoadStoreInfoParams(), new LoadStoreInfoCallback());
    }
    @Override
    public void saveStoreInfo(StoreInfoDto dto) {
        // Both save callbacks call hideLoading. A save error hides loading and is passed to
        // onResult, as a load error is.
        getView().showContent();
        dispatch(saveTask, new SaveStoreInfoTask.SaveStoreInfoParams(dto), new SaveStoreInfoCallback());
    }

    /**
     * Inner classes, so each callback reaches the view through the enclosing presenter.
     */
    public class LoadStoreInfoCallback implements BasePresenter.Callback<LoadStoreInfoTask.LoadStoreInfoResult> {
        @Override
        public void onError(ErrorResponse error) {
            getView().onResult(error);
        }

        @Override
        public void onSuccess(LoadStoreInfoTask.LoadStoreInfoResult resultData) {
            getView().showStoreInfo(resultData.getDto());
        }
    }

    public class SaveStoreInfoCallback implements BasePresenter.Callback<SaveStoreInfoTask.SaveStoreInfoResult> {
        @Override
        public void onError(ErrorResponse error) {
            getView().hideLoading();
            getView().onResult(error);
        }

        @Override
        public void onSuccess(SaveStoreInfoTask.SaveStoreInfoResult resultData) {
            getView().hideLoading();
            getView().onStoreInfoUpdated(resultData.getDto());
        }
    }

}

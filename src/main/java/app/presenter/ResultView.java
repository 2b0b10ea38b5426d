package app.presenter;

import app.base.BaseView;

/**
 * SubmitPresenter calls showLoading, then showSuccess or showError, then hideLoading.
 */
public interface ResultView extends BaseView {
    void showLoading();
    void showSuccess();
    void showError();
}

package com.velberio.minishop.phone.commons;

import java.lang.ref.WeakReference;

import app.base.BasePresenter;
import app.base.BaseView;
import app.base.UseCaseHandler;
import dependency.DependencyModule;

/**
 * Holds the view weakly so the presenter does not keep it alive.
 */
public class WeakRefPresenter<T extends BaseView> {

    protected final UseCaseHandler dispatcher = DependencyModule.INSTANCE.provideNetworkService();

    protected WeakReference<T> viewRef;


    public WeakRefPresenter(T view) {
        viewRef = new WeakReference<>(view);
    }

    protected void dispatch(BasePresenter request, BasePresenter.RequestParams params, BasePresenter.Callback callback) {
        dispatcher.execute(request, params, callback);
    }

    /**
     * Returns null once the view has been garbage collected, so callers must check.
     */
    public T getView() {
        return viewRef.get();
    }

}

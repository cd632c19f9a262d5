package com.dorbevia.lib.base;

public class BasePresenterImp<V extends BaseView> implements BasePresenter<V> {
    /**
     * Null before actualView and after unActualView, so subclasses check it before use.
     */
    protected V view;

    @Override
    public void actualView(V view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}

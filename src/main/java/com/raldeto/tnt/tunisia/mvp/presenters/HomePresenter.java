/*
 * Presenter for the home view that keeps the attached view between attachView and detachView,
 * clearing the reference on detach.
 */
package com.raldeto.tnt.tunisia.mvp.presenters;

import com.raldeto.tnt.tunisia.mvp.views.MainBaseMvpView;

public class HomePresenter implements Presenter<MainBaseMvpView> {

    private MainBaseMvpView mainMvpView;

    @Override
    public void attachView(MainBaseMvpView view) {
        mainMvpView = view;
    }

    @Override
    public void detachView() {
        mainMvpView = null;
    }

    public void loadRepositories() {
    }
}

package com.raldeto.tnt.tunisia.mvp.views;

import android.support.annotation.StringRes;

/**
 * @summary: Define the view methods driven by HomePresenter.
 */
public interface MainBaseMvpView extends BaseMvpView {
    void onProgressIndicator(boolean show);

    void showRepositories();

    /**
     * Takes a string resource id rather than literal text.
     */
    void showMessage(@StringRes int resId);
}

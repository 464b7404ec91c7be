package com.raldeto.tnt.tunisia.mvp.views;

import android.content.Context;

/**
 * @summary: Base interface for view.
 */
public interface BaseMvpView {
    /**
     * Every MVP view supplies a Context to its presenter.
     */
    Context getContext();
}

/*
 * Contract for presenters that bind to and release a view type.
 */
package com.raldeto.tnt.tunisia.mvp.presenters;

public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}

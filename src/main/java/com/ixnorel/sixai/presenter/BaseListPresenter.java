/*
 * Extends BasePresenter with an update callback that also carries a position.
 */
package com.ixnorel.sixai.presenter;

public interface BaseListPresenter extends BasePresenter {
    void updateUiPos(Object object, int url, int pos);
}

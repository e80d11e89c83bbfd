/*
 * Common base for presenters, holding the LiveInteractLauncher view that subclasses set through
 * setView and read for context and launching.
 */
package com.elbevio.online.presenter.controller;

import com.elbevio.online.presenter.viewcallback.BaseCallBack;
import com.elbevio.online.view.LiveInteractLauncher;

public abstract class BasePresenter<T extends BaseCallBack> {

    public LiveInteractLauncher view;

}

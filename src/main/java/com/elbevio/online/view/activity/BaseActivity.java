/*
 * Abstract base activity that sets the layout from getLayoutId, binds views with ButterKnife, and
 * then runs the subclass's initView. Subclasses that return true from isEventBusEnabled are
 * registered with EventBusHelper after initView and unregistered in onDestroy.
 */
package com.elbevio.online.view.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.elbevio.bclib.base.BclBaseActivity;
import com.elbevio.online.presenter.helper.EventBusHelper;

/**
 * 跟activity
 */

public abstract class BaseActivity extends BclBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration runs even when initView failed, so onDestroy's matching unregister always
        // pairs with it.
        if (isEventBusEnabled()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * Subclasses override this to opt in. It is read both in onCreate and in onDestroy, so it must
     * return the same value each time.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBusHelper.unregister(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }
}

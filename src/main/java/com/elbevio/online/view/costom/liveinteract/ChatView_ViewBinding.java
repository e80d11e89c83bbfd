/*
 * Assigns ChatView's RecyclerView field from the view tree and clears it on unbind(). The
 * constructor throws through ButterKnife's Utils if the id is absent. unbind() nulls the field and
 * target, so a second call fails at the IllegalStateException guard.
 */
package com.elbevio.online.view.costom.liveinteract;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.online.R;

public class ChatView_ViewBinding<T extends ChatView> implements Unbinder {
    protected T target;

    @UiThread
    public ChatView_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat_container, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;

        this.target = null;
    }
}

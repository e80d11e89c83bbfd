/*
 * A pop-up of fixed width and full height that lists pull-stream lines in a RecyclerView. A tap on
 * a row reaches the caller's LineChangeListener through the adapter's callback. setLines replaces
 * the list and marks the current line, while setCurrentLine only moves the mark; both end by
 * refreshing the whole list.
 */
package com.elbevio.online.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cytato.weiduan.player.LineInfo;
import com.elbevio.online.model.bean.LivePullStreamBean;
import com.elbevio.online.presenter.util.AppUtil;
import com.elbevio.online.view.adapter.SwitchLineAdapter;
import com.elbevio.online.view.costom.listener.LineChangeListener;

import java.util.List;

/**
 * The line list at the right edge of the video; the line picked goes to the listener.
 */
public class SwitchLinePopupWindow extends PopupWindow {

    private final SwitchLineAdapter adapter;

    public SwitchLinePopupWindow(Context context, final LineChangeListener listener) {
        // The width is 160 dp converted to pixels by AppUtil, and the height matches the parent.
        super(AppUtil.dpToPx(160, context), ViewGroup.LayoutParams.MATCH_PARENT);
        adapter = new SwitchLineAdapter(context, new SwitchLineAdapter.OnLineSelectedListener() {
            @Override
            public void onLineSelected(LivePullStreamBean lineBean) {
                listener.changeLine(lineBean);
            }
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        setContentView(list);
        // The colour is black with alpha 0xCC, about 80% of 0xFF; a background is also what lets
        // an outside tap close a PopupWindow on older Android releases.
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setOutsideTouchable(true);
        // Being focusable lets the window take key events, so the back key closes it before
        // reaching the screen below.
        setFocusable(true);
    }

    public void setLines(List<LivePullStreamBean> lines, LineInfo current) {
        adapter.setLines(lines);
        setCurrentLine(current);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old line loses its mark as the new one gains
     * it.
     */
    public void setCurrentLine(LineInfo current) {
        adapter.setLineInfo(current);
        adapter.notifyDataSetChanged();
    }
}

/*
 * Backs a dialog list of level buttons, each with a ring showing the share of questions answered
 * correctly. getView builds or reuses a row, sets the ring and a correct-count label for answered
 * items, resets them for the rest, and wires the button. When the adapter was built as clickable,
 * a tap closes the dialog and passes position, id, correct count, total count and title to the
 * callback.
 */
package com.elbevio.cloudlearning.viewtools.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.util.DisplayUtils;
import com.elbevio.cloudlearning.bcmpt.views.RoundProgressView;
import com.elbevio.cloudlearning.viewtools.R;
import com.elbevio.cloudlearning.viewtools.callback.FiveArgCallback;
import com.elbevio.cloudlearning.viewtools.bean.PassThroughFlightResultModule;

import java.util.ArrayList;
import java.util.List;

public class PassThroughFlightAdapter extends BaseAdapter {

    /**
     * The adapter's own list, filled from data at construction; null data leaves it empty.
     */
    private List<PassThroughFlightResultModule> items = new ArrayList<>();
    private Context context;
    private boolean clickable;
    Dialog dialog;
    FiveArgCallback listener;
    public PassThroughFlightAdapter(Context context, boolean clickable, Dialog dialog, List<PassThroughFlightResultModule> data, FiveArgCallback listener) {
        super();
        if (data != null) {
            items.clear();
            items.addAll(data);
        }

        this.context = context;
        this.clickable = clickable;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PassThroughViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PassThroughViewHolder();
            // The root is forced to 43 dp square only when a row is first inflated; recycled rows
            // keep that size.
            convertView = View.inflate(context, R.layout.viewtools_dialog_pass_through_flight_list_item, null);
            viewHolder.answerButton = convertView.findViewById(R.id.btn_answer);
            viewHolder.rootView = convertView.findViewById(R.id.root_view);
            viewHolder.correctText = convertView.findViewById(R.id.correct_text);
            viewHolder.roundProgress = convertView.findViewById(R.id.round_progress);
            final ViewGroup.LayoutParams params = viewHolder.rootView.getLayoutParams();
            params.width = DisplayUtils.dp2px(context, 43f);
            params.height = DisplayUtils.dp2px(context, 43f);
            viewHolder.rootView.setLayoutParams(params);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PassThroughViewHolder) convertView.getTag();
        }
        // Unanswered items hide the label but keep its space, and reset the ring to 0, so a
        // recycled row shows nothing of the previous item's score.
        if (items.get(position).isHasAnswered()){
            viewHolder.correctText.setVisibility(View.VISIBLE);
            // Integer percentage: 7 correct of 9 gives 700 / 9 = 77. An answered item needs a
            // non-zero total, or the integer division throws.
            viewHolder.roundProgress.setProgress(items.get(position).getCorrectNum()*100/items.get(position).getSumNum());
            // The same numbers give the label 正确：7/9.
            viewHolder.correctText.setText("正确："+items.get(position).getCorrectNum()+"/"+items.get(position).getSumNum());
        }else{
            viewHolder.correctText.setVisibility(View.INVISIBLE);
            viewHolder.roundProgress.setProgress(0);
        }
        viewHolder.answerButton.setText(items.get(position).getTitle());
        // A new listener is set on each bind, so the position it captures matches the current
        // item; without clickable a tap only passes through the trace calls.
        viewHolder.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (clickable) {
                    dialog.dismiss();
                    listener.onResult(position, items.get(position).getId(),items.get(position).getCorrectNum(),items.get(position).getSumNum(), items.get(position).getTitle());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    private class PassThroughViewHolder{
        private Button answerButton;
        private FrameLayout rootView;
        private TextView correctText;
        private RoundProgressView roundProgress;
    }
}

/*
 * Backs a dialog list with one round button per answer result, styled by the result's type.
 * getView reuses a row and its holder when one is offered, shows either the answer button or the
 * correcting button, and sets the title on both. When the adapter was built as clickable, a tap
 * closes the dialog and passes position, id, type and title to the callback.
 */
package com.elbevio.cloudlearning.viewtools.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.bean.CourseAnswerResultModule;
import com.elbevio.cloudlearning.viewtools.R;
import com.elbevio.cloudlearning.viewtools.callback.FourArgCallback;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultAdapter extends BaseAdapter {

    /**
     * The adapter's own list, filled from data at construction; null data leaves it empty.
     */
    private List<CourseAnswerResultModule> items = new ArrayList<>();
    private Context context;
    private boolean clickable;
    /**
     * dialog and listener are used only inside the click handlers, and only when clickable is
     * true.
     */
    Dialog dialog;
    FourArgCallback listener;

    public AnswerResultAdapter(Context context, boolean clickable, Dialog dialog, List<CourseAnswerResultModule> data, FourArgCallback listener) {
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

        AnswerViewHolder viewHolder;
        // A new row is inflated without a parent and keeps its two buttons in a holder set as its
        // tag; a recycled row reads that holder back.
        if (convertView == null) {
            viewHolder = new AnswerViewHolder();
            convertView = View.inflate(context, R.layout.viewtools_dialog_no_answer_list_item, null);
            viewHolder.answerButton = convertView.findViewById(R.id.btn_answer);
            viewHolder.correctingButton = convertView.findViewById(R.id.btn_answer_correcting);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnswerViewHolder) convertView.getTag();
        }
        // Type 4 shows only the correcting button and every other type only the answer button;
        // both visibilities are set each time because a recycled row keeps its previous state.
        if (items.get(position).getType() == 4) {
            viewHolder.correctingButton.setVisibility(View.VISIBLE);
            viewHolder.answerButton.setVisibility(View.GONE);
        } else {
            viewHolder.correctingButton.setVisibility(View.GONE);
            viewHolder.answerButton.setVisibility(View.VISIBLE);
        }
        // Type 1 gets the right background, 2 and 3 the error one, 5 the answered one, and other
        // values except 4 the gray one; type 4 styles only the correcting button.
        switch (items.get(position).getType()) {
            case 1:
                viewHolder.answerButton.setBackgroundResource(R.drawable.viewtools_right_oval_bg);
                break;
            case 2:
            case 3:
                viewHolder.answerButton.setBackgroundResource(R.drawable.viewtools_error_oval_bg);
                break;
            case 5:
                viewHolder.answerButton.setBackgroundResource(R.drawable.viewtools_have_answered_oval_bg);
                break;
            case 4:
                viewHolder.correctingButton.setBackgroundResource(R.drawable.viewtools_correcting_oval_bg);
                break;
            default:
                viewHolder.answerButton.setBackgroundResource(R.drawable.viewtools_gray_oval_bg);
                break;
        }
        viewHolder.answerButton.setText(items.get(position).getTitle());
        viewHolder.correctingButton.setText(items.get(position).getTitle());
        // Listeners are set again on each bind, so the position they capture matches the item a
        // recycled row now shows; without clickable a tap only passes through the trace calls.
        viewHolder.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (clickable) {
                    dialog.dismiss();
                    listener.onResult(position, items.get(position).getId(), items.get(position).getType(), items.get(position).getTitle());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        viewHolder.correctingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (clickable) {
                    dialog.dismiss();
                    listener.onResult(position, items.get(position).getId(), items.get(position).getType(), items.get(position).getTitle());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return convertView;
    }

    class AnswerViewHolder {
        Button answerButton;
        Button correctingButton;
    }

}

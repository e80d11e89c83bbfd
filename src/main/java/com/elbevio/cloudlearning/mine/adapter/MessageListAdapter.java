/*
 * Shows message rows in a RecyclerView. createHolder inflates mine_message_item_layout into a
 * MessageViewHolder. bindHolder takes the row at the position from the base class's dataList and
 * passes it to the holder's bind. bind fills in the content, a relative date, and an avatar and
 * caption read from the row's parsed extProperties: teacher image and name for type 6, sender head
 * image and name for every other type. getItemType and getSpanSizes only defer to the base class.
 */
package com.elbevio.cloudlearning.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevio.cloudlearning.bcmpt.image.ImageUtils;
import com.elbevio.cloudlearning.bcmpt.util.TimeUtils;
import com.elbevio.cloudlearning.mine.bean.ExtProperties;
import com.elbevio.cloudlearning.mine.bean.MessageRowsBean;
import com.elbevio.cloudlearning.mine.util.ExtPropertiesParser;
import com.elbevio.cloudlearning.mine.views.recycler.BaseRecyclerAdapter;
import com.elbevio.cloudlearning.mine.views.recycler.BaseViewHolder;
import com.elbevio.test.mine.R;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageRowsBean> {
    @Override
    public BaseViewHolder<MessageRowsBean> createHolder(ViewGroup parent, int viewType) {
        View messageRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_message_item_layout, parent, false);
        return new MessageViewHolder<>(messageRootView);
    }

    @Override
    public void bindHolder(BaseViewHolder<MessageRowsBean> holder, int position) {
        MessageRowsBean messageRowsBean = dataList.get(position);
        // This cast holds because createHolder returns a MessageViewHolder in every case.
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        messageViewHolder.bind(messageRowsBean);
    }

    @Override
    public int getItemType(int position) {
        return super.getItemType(position);
    }

    @NonNull
    @Override
    public int[] getSpanSizes(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return super.getSpanSizes(recyclerView, viewHolder);
    }

    /**
     * Views are found once in the constructor, so bind only sets values on each reuse; bind takes
     * MessageRowsBean directly whatever T is.
     */
    private static class MessageViewHolder<T> extends BaseViewHolder<T> {
        private final TextView contentText;
        private final TextView dateText;
        private final ImageView logoView;
        private final TextView actionButton;
        private final TextView tipText;

        MessageViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView)itemView.findViewById(R.id.tv_mymessage_contents);
            dateText = (TextView)itemView.findViewById(R.id.tv_mymessage_date);

            actionButton = (TextView)itemView.findViewById(R.id.tv_mine_msg_sure);
            logoView = (ImageView)itemView.findViewById(R.id.iv_logo_mymsg);
            tipText = (TextView)itemView.findViewById(R.id.tv_mymessage_logotips);
            // The action button is labelled "view" once and starts hidden.
            actionButton.setText("查看");
            actionButton.setVisibility(View.GONE);
        }
        void bind(MessageRowsBean messageRowsBean) {
            contentText.setText(messageRowsBean.getContent());
            // The relative time is measured against the row's own current date from the server,
            // not the device clock.
            dateText.setText(TimeUtils.formatRelativeTime(messageRowsBean.getCreateDate(), messageRowsBean.getCurrentDate()));
            // The parse result may be null, so each use below checks for null before reading a
            // value.
            ExtProperties extProperties = ExtPropertiesParser.parse(messageRowsBean.getExtProperties());

            //除类型5、1、8、9、12、13以外，隐藏查看按钮
            if (messageRowsBean.getType()!=5 &&messageRowsBean.getType()!=1&&messageRowsBean.getType()!=8&&messageRowsBean.getType()!=9
                    &&messageRowsBean.getType()!=12&&messageRowsBean.getType()!=13) {
                actionButton.setVisibility(View.GONE);
            }
            // The avatar and caption are reset before the conditional fills, so a recycled holder
            // does not keep the last row's picture or name; for example, a type-6 row without a
            // teacher name shows an empty caption.
            logoView.setImageResource(R.drawable.mine_default_teater_logo);
            tipText.setText("");
            if (messageRowsBean.getType()==6) {
                //显示老师头像
                if (extProperties != null && !TextUtils.isEmpty(extProperties.getImageUrl())) {
                    // The default drawable is passed again as a fallback image for the load.
                    ImageUtils.loadUrl(logoView,extProperties.getImageUrl(), R.drawable.mine_default_teater_logo);
                }
                //显示老师名字
                if (extProperties != null && !TextUtils.isEmpty(extProperties.getTeacherName())) {
                    tipText.setText(extProperties.getTeacherName());
                }
            } else {
                //显示消息头像
                if (extProperties != null && !TextUtils.isEmpty(extProperties.getHeadUrl())) {
                    // Non-teacher rows use the head image and sender name instead, with the same
                    // fallback drawable.
                    ImageUtils.loadUrl(logoView,extProperties.getHeadUrl(), R.drawable.mine_default_teater_logo);
                }
                //显示发送者名字
                if (extProperties != null && !TextUtils.isEmpty(extProperties.getFromName())) {
                    tipText.setText(extProperties.getFromName());
                }
            }

        }
    }
}

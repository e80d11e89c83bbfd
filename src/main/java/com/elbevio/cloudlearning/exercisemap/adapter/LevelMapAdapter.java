/*
 * Shows a RecyclerView list that mixes level items and treasure box items, choosing the layout for
 * each item by its runtime class. Each level row reports taps to the ItemClickListener with the
 * position it was bound at. Treasure box rows receive the course and, if set, the adapter's
 * treasure box listener. The most recently created treasure box holder is kept so
 * stopTreasureBoxAnimation can switch it to its received state. setItems only stores the list and
 * does not notify the adapter, so callers must refresh the view themselves.
 */
package com.elbevio.cloudlearning.exercisemap.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.elbevio.cloudlearning.bcmpt.bean.CourseBean;
import com.elbevio.cloudlearning.bcmpt.bean.ExercisesMapBean;
import com.elbevio.cloudlearning.exercisemap.bean.TreasureBoxBean;
import com.elbevio.cloudlearning.exercisemap.views.MapLevelTreasureBoxView;
import com.elbevio.cloudlearning.exercisemap.views.MapLevelView;
import com.elbevio.exercisemap.R;

import java.util.List;

public class LevelMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int LEVEL_VIEW_TYPE = 1;
    private final int TREASURE_VIEW_TYPE = 2;
    private Context context;
    /**
     * Mixes TreasureBoxBean and ExercisesMapBean objects; any element that is not a
     * TreasureBoxBean is cast to ExercisesMapBean when bound, so other types would fail there.
     */
    private List<Object> items;
    private ItemClickListener itemClickListener;
    /**
     * Only the last treasure box holder created is remembered; if several exist, the others are
     * unreachable from stopTreasureBoxAnimation.
     */
    private TreasureBoxViewHolder treasureBoxHolder;
    MapLevelTreasureBoxView.TreasureBoxListener treasureBoxClickListener;
    private int grade;
    private CourseBean course;

    public LevelMapAdapter(Context context, int grade, CourseBean courseBean) {
        this.context = context;
        this.grade = grade;
        this.course = courseBean;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every view type other than the treasure one, including LEVEL_VIEW_TYPE, gets a level
        // row.
        if (viewType == TREASURE_VIEW_TYPE) {
            View treasureBoxView = LayoutInflater.from(context).inflate(R.layout.map_layout_map_treasurebox_level_item, parent, false);
            treasureBoxHolder = new TreasureBoxViewHolder(treasureBoxView);
            holder = treasureBoxHolder;
        } else {
            View levelView = LayoutInflater.from(context).inflate(R.layout.map_layout_map_level_item, parent, false);
            holder = new LevelViewHolder(levelView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The list must be non-null here; getItemCount reports 0 for null, so no positions are
        // bound then.
        Object object = items.get(position);
        if (object instanceof TreasureBoxBean) {
            TreasureBoxViewHolder treasureBoxHolder = (TreasureBoxViewHolder) holder;
            treasureBoxHolder.bind((TreasureBoxBean) object, position);
        } else {
            LevelViewHolder levelHolder = (LevelViewHolder) holder;
            levelHolder.bind((ExercisesMapBean) object, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        return object instanceof TreasureBoxBean ? TREASURE_VIEW_TYPE : LEVEL_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty map rather than failing.
        if (null == items) {
            return 0;
        } else {
            return items.size();
        }
    }

    class LevelViewHolder extends RecyclerView.ViewHolder {
        private ExercisesMapBean bean;
        private MapLevelView view;

        public LevelViewHolder(View itemView) {
            super(itemView);
            view = (MapLevelView) itemView.findViewById(R.id.view_maplevel);
        }

        public void bind(ExercisesMapBean exercisesMapBean, final int position) {
            this.bean = exercisesMapBean;

            // grade comes from the adapter's constructor and is the same for every row.
            view.bind(bean, grade);
            // The position captured here is the one this bind received; when the row is bound
            // again, a new listener with the new position is set.
            view.setLevelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The adapter field is read at tap time, so a listener set after binding still
                    // receives taps, and a null one silently drops them.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    class TreasureBoxViewHolder extends RecyclerView.ViewHolder {
        private MapLevelTreasureBoxView boxView;
        private TreasureBoxBean bean;

        public TreasureBoxViewHolder(View itemView) {
            super(itemView);
            boxView = (MapLevelTreasureBoxView) itemView.findViewById(R.id.view_treasurebox_level);
        }

        public void bind(TreasureBoxBean treasureBoxBean, int position) {
            this.bean = treasureBoxBean;
            boxView.bind(bean, course);
            // The treasure box listener is passed on only during bind, so it must be set before
            // rows are bound to reach them.
            if (treasureBoxClickListener != null) {
                boxView.setTreasureBoxClickListener(treasureBoxClickListener);
            }
        }

        public void stopAnimation() {
            boxView.showReceivedState();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 停止宝箱动画
     */
    public void stopTreasureBoxAnimation() {
        // Does nothing until a treasure box row has been created.
        if (treasureBoxHolder != null) {
            treasureBoxHolder.stopAnimation();
        }
    }

    public void setTreasureBoxClickListener(MapLevelTreasureBoxView.TreasureBoxListener listener) {
        this.treasureBoxClickListener = listener;
    }
}

/*
 * Wires the fields of a MapLevelTreasureBoxView that carry @BindView to the views inflated into
 * it, and clears them again on unbind. The constructor fills all five fields from source in one
 * pass, and unbind nulls the same five, so a field added to the view needs a line in both places.
 */
package com.elbevio.cloudlearning.exercisemap.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elbevio.exercisemap.R;

/**
 * @描述 : 宝箱ButterKnife
 */
public class MapLevelTreasureBoxView_ViewBinding implements Unbinder {
    private MapLevelTreasureBoxView target;

    @UiThread
    public MapLevelTreasureBoxView_ViewBinding(MapLevelTreasureBoxView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type; the quoted field text names the field in that error.
        target.ilMapTowerSix = Utils.findRequiredViewAsType(source,R.id.il_map_tower_six, "field 'ilMapTowerSix'", RelativeLayout.class);
        target.ivStartBookSix = Utils.findRequiredViewAsType(source, R.id.iv_start_book_six, "field 'ivStartBookSix'", ImageView.class);
        target.tvPartsixPverdueTips = Utils.findRequiredViewAsType(source, R.id.tv_partsix_overdue_tips, "field 'tvPartsixPverdueTips'", TextView.class);
        target.mapLevelBookmarkviewSix = Utils.findRequiredViewAsType(source, R.id.map_level_treasurebox_ratingBar, "field 'mapLevelBookmarkviewSix'", RatingBarView.class);
        target.ivTreasureLable = Utils.findRequiredViewAsType(source,R.id.iv_treasurebox_lable, "field 'ivTreasureLable'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapLevelTreasureBoxView target = this.target;
        // A second unbind throws rather than doing nothing, because target is cleared on the first
        // call before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ilMapTowerSix = null;
        target.ivStartBookSix = null;
        target.tvPartsixPverdueTips = null;
        target.mapLevelBookmarkviewSix = null;
        target.ivTreasureLable = null;
    }
}

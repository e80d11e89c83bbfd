/*
 * Wires the eleven fields of a MapLevelView that carry @BindView to the views found under source,
 * and clears them on unbind. Each lookup goes by resource id and checks the expected class, so the
 * layout and the field types must match. The constructor and unbind list the same eleven fields,
 * and a field added to the view needs a line in both.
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
 * @描述 : 关卡ViewButterKnife
 */
public class MapLevelView_ViewBinding implements Unbinder {
  private MapLevelView target;

  @UiThread
  public MapLevelView_ViewBinding(MapLevelView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field text names the field in that error.
    target.ilMapTowerOne = Utils.findRequiredViewAsType(source, R.id.il_map_tower_one, "field 'ilMapTowerOne'", RelativeLayout.class);
    target.ivMapMessageOne = Utils.findRequiredViewAsType(source, R.id.iv_map_message_one, "field 'ivMapMessageOne'", ImageView.class);
    // The bookmark is looked up as the custom ExercisesBookmMarkView, so the layout must declare
    // that class at this id.
    target.markviewOne = Utils.findRequiredViewAsType(source, R.id.markview_one, "field 'markviewOne'", ExercisesBookmMarkView.class);
    target.markbookLogoOne = Utils.findRequiredViewAsType(source, R.id.iv_markbook_logo, "field 'markbookLogoOne'", ImageView.class);
    target.ivMapLevelSelectOneBg = Utils.findRequiredViewAsType(source, R.id.iv_map_level_select_one_bg, "field 'ivMapLevelSelectOneBg'", ImageView.class);
    target.ivStartBookOne = Utils.findRequiredViewAsType(source, R.id.iv_start_book_one, "field 'ivStartBookOne'", ImageView.class);
    target.ivTowerOneBgOne = Utils.findRequiredViewAsType(source, R.id.iv_tower_one_bg_one, "field 'ivTowerOneBgOne'", ImageView.class);
    target.ivMapTestOneLable = Utils.findRequiredViewAsType(source, R.id.iv_map_test_one_lable, "field 'ivMapTestOneLable'", ImageView.class);
    target.rlTowerOneCoin = Utils.findRequiredViewAsType(source, R.id.rl_tower_one_coin, "field 'rlTowerOneCoin'", RelativeLayout.class);
    target.tvMapPointsNumbersOne = Utils.findRequiredViewAsType(source, R.id.tv_map_points_numbers_one, "field 'tvMapPointsNumbersOne'", TextView.class);
    target.tvMapOneComingoon = Utils.findRequiredViewAsType(source, R.id.tv_map_one_coming_soon, "field 'tvMapOneComingoon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLevelView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the view's fields are null, so a later call on MapLevelView that touches them,
    // such as bind, fails.
    target.ilMapTowerOne = null;
    target.ivMapMessageOne = null;
    target.markviewOne = null;
    target.markbookLogoOne = null;
    target.ivMapLevelSelectOneBg = null;
    target.ivStartBookOne = null;
    target.ivTowerOneBgOne = null;
    target.ivMapTestOneLable = null;
    target.rlTowerOneCoin = null;
    target.tvMapPointsNumbersOne = null;
    target.tvMapOneComingoon = null;
  }
}

/*
 * Binds the settings screen layout, whose root is a LinearLayout, to typed references for four
 * switch buttons and four text views. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by id in a fixed order and builds the instance only when every one is
 * found. Otherwise it throws with the resource name of the first id that was missing. All fields
 * are final and set once in the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.HHSwitchButton;
import com.evrilin.station.R;

public final class HhnyStationActivitySettingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which ViewBinding requires; it is the same view
   * object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four switch buttons form guide and lock pairs, and each field holds the view found under
   * the matching id in bind.
   */
  @NonNull
  public final HHSwitchButton switchBtnGuideFunction;

  @NonNull
  public final HHSwitchButton switchBtnGuideTodayDisturb;

  @NonNull
  public final HHSwitchButton switchBtnLockFunction;

  @NonNull
  public final HHSwitchButton switchBtnLockTodayDisturb;

  @NonNull
  public final TextView tvStationSettingGuideTodayDisturb;

  @NonNull
  public final TextView tvStationSettingGuideTodayDisturbTip;

  @NonNull
  public final TextView tvStationSettingLockTodayDisturb;

  @NonNull
  public final TextView tvStationSettingLockTodayDisturbTip;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a built
   * binding is ever null.
   */
  private HhnyStationActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull HHSwitchButton switchBtnGuideFunction,
      @NonNull HHSwitchButton switchBtnGuideTodayDisturb,
      @NonNull HHSwitchButton switchBtnLockFunction,
      @NonNull HHSwitchButton switchBtnLockTodayDisturb,
      @NonNull TextView tvStationSettingGuideTodayDisturb,
      @NonNull TextView tvStationSettingGuideTodayDisturbTip,
      @NonNull TextView tvStationSettingLockTodayDisturb,
      @NonNull TextView tvStationSettingLockTodayDisturbTip) {
    this.rootView = rootView;
    this.switchBtnGuideFunction = switchBtnGuideFunction;
    this.switchBtnGuideTodayDisturb = switchBtnGuideTodayDisturb;
    this.switchBtnLockFunction = switchBtnLockFunction;
    this.switchBtnLockTodayDisturb = switchBtnLockTodayDisturb;
    this.tvStationSettingGuideTodayDisturb = tvStationSettingGuideTodayDisturb;
    this.tvStationSettingGuideTodayDisturbTip = tvStationSettingGuideTodayDisturbTip;
    this.tvStationSettingLockTodayDisturb = tvStationSettingLockTodayDisturb;
    this.tvStationSettingLockTodayDisturbTip = tvStationSettingLockTodayDisturbTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters made for that container;
    // attachToRoot is false so the root itself, not the parent, comes back and can be handed to
    // bind.
    View root = inflater.inflate(R.layout.hhny_station_activity_setting, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException even though parent is marked Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing, the exception comes after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static HhnyStationActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id it was looking for;
    // reaching the return means all eight views were found.
    missingId: {
      id = R.id.switchBtn_guide_function;
      HHSwitchButton switchBtnGuideFunction = rootView.findViewById(id);
      if (switchBtnGuideFunction == null) {
        break missingId;
      }

      id = R.id.switchBtn_guide_today_disturb;
      HHSwitchButton switchBtnGuideTodayDisturb = rootView.findViewById(id);
      if (switchBtnGuideTodayDisturb == null) {
        break missingId;
      }

      id = R.id.switchBtn_lock_function;
      HHSwitchButton switchBtnLockFunction = rootView.findViewById(id);
      if (switchBtnLockFunction == null) {
        break missingId;
      }

      id = R.id.switchBtn_lock_today_disturb;
      HHSwitchButton switchBtnLockTodayDisturb = rootView.findViewById(id);
      if (switchBtnLockTodayDisturb == null) {
        break missingId;
      }

      id = R.id.tv_station_setting_guide_today_disturb;
      TextView tvStationSettingGuideTodayDisturb = rootView.findViewById(id);
      if (tvStationSettingGuideTodayDisturb == null) {
        break missingId;
      }

      id = R.id.tv_station_setting_guide_today_disturb_tip;
      TextView tvStationSettingGuideTodayDisturbTip = rootView.findViewById(id);
      if (tvStationSettingGuideTodayDisturbTip == null) {
        break missingId;
      }

      id = R.id.tv_station_setting_lock_today_disturb;
      TextView tvStationSettingLockTodayDisturb = rootView.findViewById(id);
      if (tvStationSettingLockTodayDisturb == null) {
        break missingId;
      }

      id = R.id.tv_station_setting_lock_today_disturb_tip;
      TextView tvStationSettingLockTodayDisturbTip = rootView.findViewById(id);
      if (tvStationSettingLockTodayDisturbTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so calling bind on a view of another root type throws
      // ClassCastException instead of the missing-view error.
      return new HhnyStationActivitySettingBinding((LinearLayout) rootView,
          switchBtnGuideFunction, switchBtnGuideTodayDisturb, switchBtnLockFunction,
          switchBtnLockTodayDisturb, tvStationSettingGuideTodayDisturb,
          tvStationSettingGuideTodayDisturbTip, tvStationSettingLockTodayDisturb,
          tvStationSettingLockTodayDisturbTip);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // switchBtn_lock_function is reported with that entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the closing part of the guide, a ConstraintLayout holding one button and three text views,
 * to typed fields. Besides being inflated on its own, its bind is called by
 * HhnyStationViewGuideBinding on the view included under inlucde_end. Any change to the ids
 * checked here therefore also changes what that outer bind requires.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.text.SpannableTextView;
import com.evrilin.station.R;

public final class HhnyStationViewGuideEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView btnLockNoTrouble;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, after all four views are found.
   */
  private HhnyStationViewGuideEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView btnLockNoTrouble, @NonNull TextView tvPageName,
      @NonNull TextView tvSetting, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnLockNoTrouble = btnLockNoTrouble;
    this.tvPageName = tvPageName;
    this.tvSetting = tvSetting;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationViewGuideEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewGuideEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the view is attached below so the root itself is
    // returned.
    View root = inflater.inflate(R.layout.hhny_station_view_guide_end, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewGuideEndBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When called from the outer guide binding, rootView is the included view, and a failure here
    // leaves that outer bind with this method's missing id.
    missingId: {
      id = R.id.btn_lock_no_trouble;
      SpannableTextView btnLockNoTrouble = rootView.findViewById(id);
      if (btnLockNoTrouble == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      TextView tvPageName = rootView.findViewById(id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root, including an included root, to be a ConstraintLayout, or bind
      // throws ClassCastException.
      return new HhnyStationViewGuideEndBinding((ConstraintLayout) rootView, btnLockNoTrouble,
          tvPageName, tvSetting, tvTip);
    }
    // The numeric id of the first absent view becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

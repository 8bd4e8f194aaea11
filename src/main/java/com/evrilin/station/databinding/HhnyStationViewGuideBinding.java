/*
 * Binds the guide view layout, rooted at a ConstraintLayout, to typed references for its buttons,
 * images, texts and a Group, plus a nested binding for one included layout. inflate creates the
 * view tree and hands it to bind. bind resolves each id in turn and passes the included view to
 * HhnyStationViewGuideEndBinding.bind. It throws with the name of the first id it cannot find. The
 * nested binding refers into this same view tree, so the views reached through inlucdeEnd are
 * descendants of this root.
 */
package com.evrilin.station.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.text.SpannableTextView;
import com.evrilin.station.R;

public final class HhnyStationViewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpannableTextView btnClose;

  @NonNull
  public final SpannableTextView btnSecondSure;

  @NonNull
  public final SpannableTextView btnSecondSureCancel;

  /**
   * A ConstraintLayout Group applies visibility and elevation to the views it references, so this
   * one field can show or hide those buttons together.
   */
  @NonNull
  public final Group groupSecondSureBtn;

  /**
   * Holds a binding for the included layout rather than a plain View, so its views are reached
   * through it, for example inlucdeEnd.btnLockNoTrouble.
   */
  @NonNull
  public final HhnyStationViewGuideEndBinding inlucdeEnd;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTip;

  /**
   * Called only from bind after all lookups, including the nested bind, have succeeded.
   */
  private HhnyStationViewGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannableTextView btnClose, @NonNull SpannableTextView btnSecondSure,
      @NonNull SpannableTextView btnSecondSureCancel, @NonNull Group groupSecondSureBtn,
      @NonNull HhnyStationViewGuideEndBinding inlucdeEnd, @NonNull ImageView ivCar,
      @NonNull ImageView ivError, @NonNull ImageView ivTip, @NonNull TextView tvPageName,
      @NonNull TextView tvSetting, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSecondSure = btnSecondSure;
    this.btnSecondSureCancel = btnSecondSureCancel;
    this.groupSecondSureBtn = groupSecondSureBtn;
    this.inlucdeEnd = inlucdeEnd;
    this.ivCar = ivCar;
    this.ivError = ivError;
    this.ivTip = ivTip;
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
  public static HhnyStationViewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationViewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root receive layout parameters for that container while
    // attachToRoot stays false, so the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.hhny_station_view_guide, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationViewGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the view being sought; falling through to
    // the return means every view and the nested binding were resolved.
    missingId: {
      id = R.id.btn_close;
      SpannableTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_second_sure;
      SpannableTextView btnSecondSure = rootView.findViewById(id);
      if (btnSecondSure == null) {
        break missingId;
      }

      id = R.id.btn_second_sure_cancel;
      SpannableTextView btnSecondSureCancel = rootView.findViewById(id);
      if (btnSecondSureCancel == null) {
        break missingId;
      }

      id = R.id.group_second_sure_btn;
      Group groupSecondSureBtn = rootView.findViewById(id);
      if (groupSecondSureBtn == null) {
        break missingId;
      }

      id = R.id.inlucde_end;
      // The include is first found as a plain View by its include id; the child binding then
      // checks the views inside it.
      View inlucdeEnd = rootView.findViewById(id);
      if (inlucdeEnd == null) {
        break missingId;
      }
      // If a view inside the include is missing, this call throws with that inner id, so the
      // message names the inner view rather than inlucde_end.
      HhnyStationViewGuideEndBinding binding_inlucdeEnd = HhnyStationViewGuideEndBinding.bind(inlucdeEnd);

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      // findViewById searches the tree depth first, and the included layout also has views with
      // ids tv_page_name, tv_setting and tv_tip, so the match returned here depends on where those
      // views sit in the hierarchy.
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

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new HhnyStationViewGuideBinding((ConstraintLayout) rootView, btnClose, btnSecondSure,
          btnSecondSureCancel, groupSecondSureBtn, binding_inlucdeEnd, ivCar, ivError, ivTip,
          tvPageName, tvSetting, tvTip);
    }
    // The numeric id is turned into its resource name so the exception shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

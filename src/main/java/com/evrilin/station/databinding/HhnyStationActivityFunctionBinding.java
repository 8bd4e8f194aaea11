/*
 * Binds the hhny_station_activity_function layout to typed fields: a title background image, a
 * finish button, a function list and four text views. inflate builds the view tree and hands it to
 * bind. bind looks up each child by ID and returns a binding that holds them all. If a child is
 * absent, it throws and names the first ID it could not find. getRoot returns the layout's root,
 * which must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.library.widget.text.SpannableTextView;
import com.evrilin.station.R;

public final class HhnyStationActivityFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgTitle;

  @NonNull
  public final SpannableTextView btnFinish;

  @NonNull
  public final RecyclerView rlvFunction;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private HhnyStationActivityFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTitle, @NonNull SpannableTextView btnFinish,
      @NonNull RecyclerView rlvFunction, @NonNull TextView tvPageName, @NonNull TextView tvSetting,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.btnFinish = btnFinish;
    this.rlvFunction = rlvFunction;
    this.tvPageName = tvPageName;
    this.tvSetting = tvSetting;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyStationActivityFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyStationActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards still takes layout params
    // from the parent while returning this layout's own root. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hhny_station_activity_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyStationActivityFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before calling findViewById, so a break out of this block leaves id on
    // the view that was missing; for example, a layout without tv_tip stops at that check and the
    // message names tv_tip.
    missingId: {
      id = R.id.bg_title;
      ImageView bgTitle = rootView.findViewById(id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      SpannableTextView btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.rlv_function;
      RecyclerView rlvFunction = rootView.findViewById(id);
      if (rlvFunction == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new HhnyStationActivityFunctionBinding((ConstraintLayout) rootView, bgTitle,
          btnFinish, rlvFunction, tvPageName, tvSetting, tvTip, tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

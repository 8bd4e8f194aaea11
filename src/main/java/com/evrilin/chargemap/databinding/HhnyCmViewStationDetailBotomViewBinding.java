/*
 * Wraps an inflated layout whose root LinearLayout holds a container, three text views and a
 * LockView, and the root itself also serves as the bottom title. inflate builds the view tree and
 * passes it to bind. bind resolves four children by ID in order and throws a NullPointerException
 * that names the first one missing.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.LockView;

public final class HhnyCmViewStationDetailBotomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout stationDetailBottomTitle;

  @NonNull
  public final TextView stationDetailBtnCharge;

  @NonNull
  public final TextView stationDetailBtnNavigation;

  @NonNull
  public final TextView stationDetailTvComment;

  @NonNull
  public final LockView viewLock;

  /**
   * Private so that bind is the only caller, and it calls it only after every lookup has passed,
   * so no field is null.
   */
  private HhnyCmViewStationDetailBotomViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout stationDetailBottomTitle,
      @NonNull TextView stationDetailBtnCharge, @NonNull TextView stationDetailBtnNavigation,
      @NonNull TextView stationDetailTvComment, @NonNull LockView viewLock) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.stationDetailBottomTitle = stationDetailBottomTitle;
    this.stationDetailBtnCharge = stationDetailBtnCharge;
    this.stationDetailBtnNavigation = stationDetailBtnNavigation;
    this.stationDetailTvComment = stationDetailTvComment;
    this.viewLock = viewLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewStationDetailBotomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewStationDetailBotomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so parent can supply layout params, then attaches
    // manually; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hhny_cm_view_station_detail_botom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewStationDetailBotomViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself is used as the bottom title, so stationDetailBottomTitle
      // and getRoot return the same object, and this step can never leave the block; a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout stationDetailBottomTitle = (LinearLayout) rootView;

      // From here the lookups resume, and id is set again before each one so the error path can
      // report it.
      id = R.id.station_detail_btn_charge;
      TextView stationDetailBtnCharge = rootView.findViewById(id);
      if (stationDetailBtnCharge == null) {
        break missingId;
      }

      id = R.id.station_detail_btn_navigation;
      TextView stationDetailBtnNavigation = rootView.findViewById(id);
      if (stationDetailBtnNavigation == null) {
        break missingId;
      }

      id = R.id.station_detail_tv_comment;
      TextView stationDetailTvComment = rootView.findViewById(id);
      if (stationDetailTvComment == null) {
        break missingId;
      }

      id = R.id.view_lock;
      LockView viewLock = rootView.findViewById(id);
      if (viewLock == null) {
        break missingId;
      }

      return new HhnyCmViewStationDetailBotomViewBinding((LinearLayout) rootView, llBottomContainer,
          stationDetailBottomTitle, stationDetailBtnCharge, stationDetailBtnNavigation,
          stationDetailTvComment, viewLock);
    }
    // id is the last ID assigned before the break; it can never be the bottom title's ID, because
    // that view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

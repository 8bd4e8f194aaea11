/*
 * Binds the charge-station list filter popup, giving typed access to its filter result area, close
 * icon, option list, reset and confirm buttons and two EmptyResultView instances. Callers inflate
 * the layout through an inflate overload or pass an inflated root to bind. bind walks seven child
 * ids in a fixed order and stops at the first absent one, throwing a NullPointerException with its
 * resource name, so an instance exists only when all seven were found. The root LinearLayout is
 * exposed twice, as getRoot() and as llContainer.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;

public final class HhnyCmPopupwindowChargeStationListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, because bind assigns it by cast, not by findViewById.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFilterResult;

  @NonNull
  public final ImageView screenClose;

  @NonNull
  public final RecyclerView screenRecycler;

  @NonNull
  public final TextView screenResetBtn;

  @NonNull
  public final TextView screenSureBtn;

  /**
   * viewNoData and viewNoNet share the EmptyResultView type and are told apart only by their ids,
   * view_no_data and view_no_net.
   */
  @NonNull
  public final EmptyResultView viewNoData;

  @NonNull
  public final EmptyResultView viewNoNet;

  private HhnyCmPopupwindowChargeStationListScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llFilterResult,
      @NonNull ImageView screenClose, @NonNull RecyclerView screenRecycler,
      @NonNull TextView screenResetBtn, @NonNull TextView screenSureBtn,
      @NonNull EmptyResultView viewNoData, @NonNull EmptyResultView viewNoNet) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.llFilterResult = llFilterResult;
    this.screenClose = screenClose;
    this.screenRecycler = screenRecycler;
    this.screenResetBtn = screenResetBtn;
    this.screenSureBtn = screenSureBtn;
    this.viewNoData = viewNoData;
    this.viewNoNet = viewNoNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationListScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationListScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with the parent only supplying layout params. Attaching happens below
    // when requested.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_charge_station_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowChargeStationListScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, with ll_filter_result present but screen_close absent, the message names
    // screen_close.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child
      // lookup.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_filter_result;
      LinearLayout llFilterResult = rootView.findViewById(id);
      if (llFilterResult == null) {
        break missingId;
      }

      id = R.id.screen_close;
      ImageView screenClose = rootView.findViewById(id);
      if (screenClose == null) {
        break missingId;
      }

      id = R.id.screen_recycler;
      RecyclerView screenRecycler = rootView.findViewById(id);
      if (screenRecycler == null) {
        break missingId;
      }

      id = R.id.screen_reset_btn;
      TextView screenResetBtn = rootView.findViewById(id);
      if (screenResetBtn == null) {
        break missingId;
      }

      id = R.id.screen_sure_btn;
      TextView screenSureBtn = rootView.findViewById(id);
      if (screenSureBtn == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      EmptyResultView viewNoData = rootView.findViewById(id);
      if (viewNoData == null) {
        break missingId;
      }

      id = R.id.view_no_net;
      EmptyResultView viewNoNet = rootView.findViewById(id);
      if (viewNoNet == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, so rootView and llContainer end up as
      // the same instance.
      return new HhnyCmPopupwindowChargeStationListScreenBinding((LinearLayout) rootView, llContainer,
          llFilterResult, screenClose, screenRecycler, screenResetBtn, screenSureBtn, viewNoData,
          viewNoNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

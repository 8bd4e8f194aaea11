/*
 * Holds typed references into the charge station select detail layout. The inflate methods build
 * the view tree and pass it to bind, and bind looks up the one required child view. The finished
 * object exposes the root LinearLayout and the NewChargeStationDetailView. Callers either inflate
 * the layout themselves or hand an already inflated root to bind, and both paths end in bind.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.NewChargeStationDetailView;

public final class HhnyCmViewChargeStationSelectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: the root cast to LinearLayout, with no id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheetStationDetailLly;

  @NonNull
  public final NewChargeStationDetailView bottomSheetStationDetailView;

  private HhnyCmViewChargeStationSelectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetStationDetailLly,
      @NonNull NewChargeStationDetailView bottomSheetStationDetailView) {
    this.rootView = rootView;
    this.bottomSheetStationDetailLly = bottomSheetStationDetailLly;
    this.bottomSheetStationDetailView = bottomSheetStationDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewChargeStationSelectDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewChargeStationSelectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_view_charge_station_select_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewChargeStationSelectDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    LinearLayout bottomSheetStationDetailLly = (LinearLayout) rootView;

    // id is declared outside the labelled block so that the code after the block can still read
    // the last id tried.
    int id;
    missingId: {
      id = R.id.bottom_sheet_station_detail_view;
      // findViewById checks the root and every descendant, so the detail view may sit at any
      // depth.
      NewChargeStationDetailView bottomSheetStationDetailView = rootView.findViewById(id);
      if (bottomSheetStationDetailView == null) {
        break missingId;
      }

      return new HhnyCmViewChargeStationSelectDetailBinding((LinearLayout) rootView,
          bottomSheetStationDetailLly, bottomSheetStationDetailView);
    }
    // This line is reached only through the break. getResourceName turns the numeric id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

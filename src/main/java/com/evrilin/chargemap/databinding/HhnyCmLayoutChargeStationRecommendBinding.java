/*
 * Binds the hhny_cm_layout_charge_station_recommend layout, whose LinearLayout root also serves as
 * the bottom-sheet container field. inflate passes the new root to bind. bind looks up the mask
 * and the recommendation view and throws NullPointerException naming the first id it cannot find.
 * The mask is kept as a plain View, so any view class is accepted for it.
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
import com.evrilin.chargemap.view.ChargeStationRecommendBottomView;

public final class HhnyCmLayoutChargeStationRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetStationRecommend;

  @NonNull
  public final View mask;

  @NonNull
  public final ChargeStationRecommendBottomView viewChargeStationRecommend;

  /**
   * Private, and both rootView and bottomSheetStationRecommend receive the same object from bind.
   */
  private HhnyCmLayoutChargeStationRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetStationRecommend, @NonNull View mask,
      @NonNull ChargeStationRecommendBottomView viewChargeStationRecommend) {
    this.rootView = rootView;
    this.bottomSheetStationRecommend = bottomSheetStationRecommend;
    this.mask = mask;
    this.viewChargeStationRecommend = viewChargeStationRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutChargeStationRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutChargeStationRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.hhny_cm_layout_charge_station_recommend, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutChargeStationRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bottom-sheet field is the root itself, so getRoot() and bottomSheetStationRecommend
      // return the same view. A non-LinearLayout root throws ClassCastException.
      LinearLayout bottomSheetStationRecommend = (LinearLayout) rootView;

      id = R.id.mask;
      // No cast here, so a view of any type under this id satisfies the lookup.
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.view_charge_station_recommend;
      ChargeStationRecommendBottomView viewChargeStationRecommend = (ChargeStationRecommendBottomView) rootView.findViewById(id);
      if (viewChargeStationRecommend == null) {
        break missingId;
      }

      return new HhnyCmLayoutChargeStationRecommendBinding((LinearLayout) rootView,
          bottomSheetStationRecommend, mask, viewChargeStationRecommend);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

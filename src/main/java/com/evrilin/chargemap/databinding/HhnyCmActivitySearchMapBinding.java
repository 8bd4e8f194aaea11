/*
 * Holds typed references to six child views of the hhny_cm_activity_search_map layout, whose root
 * is a LinearLayout. The children include a ClearEditText input and a SearchResultView from this
 * app's view package. Either inflate builds the tree and passes it to bind. bind looks up each
 * child by id in order and creates the binding only when all are found; the first absent one
 * causes a NullPointerException carrying its resource name.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.SearchResultView;
import com.evrilin.common.view.ClearEditText;

public final class HhnyCmActivitySearchMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearchInput;

  @NonNull
  public final ImageView ivLocationLogo;

  @NonNull
  public final RelativeLayout rlMyLocation;

  @NonNull
  public final TextView tvMyLocation;

  @NonNull
  public final TextView tvSearchCancel;

  /**
   * Typed with the app's own SearchResultView, so the cast in bind requires that class or a
   * subclass under view_search_result.
   */
  @NonNull
  public final SearchResultView viewSearchResult;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the fields are
   * final and never change afterwards.
   */
  private HhnyCmActivitySearchMapBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearchInput, @NonNull ImageView ivLocationLogo,
      @NonNull RelativeLayout rlMyLocation, @NonNull TextView tvMyLocation,
      @NonNull TextView tvSearchCancel, @NonNull SearchResultView viewSearchResult) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivLocationLogo = ivLocationLogo;
    this.rlMyLocation = rlMyLocation;
    this.tvMyLocation = tvMyLocation;
    this.tvSearchCancel = tvSearchCancel;
    this.viewSearchResult = viewSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivitySearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.hhny_cm_activity_search_map, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivitySearchMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_search_input;
      // findViewById searches the root and its descendants. A found view of a type other than
      // ClearEditText throws ClassCastException instead of the missing-view message.
      ClearEditText etSearchInput = (ClearEditText) rootView.findViewById(id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.iv_location_logo;
      ImageView ivLocationLogo = (ImageView) rootView.findViewById(id);
      if (ivLocationLogo == null) {
        break missingId;
      }

      id = R.id.rl_my_location;
      RelativeLayout rlMyLocation = (RelativeLayout) rootView.findViewById(id);
      if (rlMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_my_location;
      TextView tvMyLocation = (TextView) rootView.findViewById(id);
      if (tvMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = (TextView) rootView.findViewById(id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.view_search_result;
      SearchResultView viewSearchResult = (SearchResultView) rootView.findViewById(id);
      if (viewSearchResult == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children were found, so a wrong root
      // type fails here.
      return new HhnyCmActivitySearchMapBinding((LinearLayout) rootView, etSearchInput,
          ivLocationLogo, rlMyLocation, tvMyLocation, tvSearchCancel, viewSearchResult);
    }
    // Example: if tv_my_location and tv_search_cancel are both absent, tv_my_location is checked
    // first, so its name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

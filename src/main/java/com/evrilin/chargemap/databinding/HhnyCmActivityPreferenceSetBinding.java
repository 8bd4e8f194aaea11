/*
 * Gives typed access to the views of the preference-setting layout, whose root is a FrameLayout.
 * inflate builds the layout and passes its root to bind, and bind can also be called directly on
 * an existing tree. bind checks each required id in a fixed order and throws on the first one that
 * is absent, so a returned instance never holds a null field. Each lookup's generic result is cast
 * to the field's type, so a view of the wrong class under an id shows up as ClassCastException
 * instead.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.DoubleSeekBar;
import com.evrilin.chargemap.view.seekbar.CustomSeekBar;

public final class HhnyCmActivityPreferenceSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView: the view under btn_confirm only has to be a TextView, so only TextView and
   * View API is reachable through this field.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final DoubleSeekBar doubleSeekBar;

  @NonNull
  public final CustomSeekBar preferenceSeekLastDistance;

  @NonNull
  public final CustomSeekBar preferenceSeekMaxDistance;

  @NonNull
  public final RecyclerView rvPreferenceType;

  @NonNull
  public final RecyclerView rvRoutePreference;

  @NonNull
  public final TextView tvCurrentLastDistance;

  @NonNull
  public final TextView tvCurrentLastDistanceTitle;

  @NonNull
  public final TextView tvCurrentMaxDistance;

  @NonNull
  public final TextView tvCurrentMaxDistanceTitle;

  @NonNull
  public final TextView tvPreferenceElectric;

  @NonNull
  public final TextView tvPreferenceElectricTitle;

  @NonNull
  public final TextView tvPreferenceTypeTitle;

  @NonNull
  public final TextView tvRoutePreferenceTitle;

  /**
   * Only bind calls this, after all fourteen lookups have returned a view, so every reference
   * passed in is non-null.
   */
  private HhnyCmActivityPreferenceSetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnConfirm, @NonNull DoubleSeekBar doubleSeekBar,
      @NonNull CustomSeekBar preferenceSeekLastDistance,
      @NonNull CustomSeekBar preferenceSeekMaxDistance, @NonNull RecyclerView rvPreferenceType,
      @NonNull RecyclerView rvRoutePreference, @NonNull TextView tvCurrentLastDistance,
      @NonNull TextView tvCurrentLastDistanceTitle, @NonNull TextView tvCurrentMaxDistance,
      @NonNull TextView tvCurrentMaxDistanceTitle, @NonNull TextView tvPreferenceElectric,
      @NonNull TextView tvPreferenceElectricTitle, @NonNull TextView tvPreferenceTypeTitle,
      @NonNull TextView tvRoutePreferenceTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.doubleSeekBar = doubleSeekBar;
    this.preferenceSeekLastDistance = preferenceSeekLastDistance;
    this.preferenceSeekMaxDistance = preferenceSeekMaxDistance;
    this.rvPreferenceType = rvPreferenceType;
    this.rvRoutePreference = rvRoutePreference;
    this.tvCurrentLastDistance = tvCurrentLastDistance;
    this.tvCurrentLastDistanceTitle = tvCurrentLastDistanceTitle;
    this.tvCurrentMaxDistance = tvCurrentMaxDistance;
    this.tvCurrentMaxDistanceTitle = tvCurrentMaxDistanceTitle;
    this.tvPreferenceElectric = tvPreferenceElectric;
    this.tvPreferenceElectricTitle = tvPreferenceElectricTitle;
    this.tvPreferenceTypeTitle = tvPreferenceTypeTitle;
    this.tvRoutePreferenceTitle = tvRoutePreferenceTitle;
  }

  /**
   * Returns the root as a FrameLayout, the same object bind was given.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityPreferenceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityPreferenceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than the parent. The root
    // is added by hand below when requested, and passing parent still supplies layout params.
    View root = inflater.inflate(R.layout.hhny_cm_activity_preference_set, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityPreferenceSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each search keeps it pointing at the view being looked for, which is the
      // id the failure path reports.
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.double_seek_bar;
      DoubleSeekBar doubleSeekBar = rootView.findViewById(id);
      if (doubleSeekBar == null) {
        break missingId;
      }

      // The two distance seek bars share a type, so if their ids were swapped in the layout, each
      // field would bind to the other control without any error.
      id = R.id.preference_seek_last_distance;
      CustomSeekBar preferenceSeekLastDistance = rootView.findViewById(id);
      if (preferenceSeekLastDistance == null) {
        break missingId;
      }

      id = R.id.preference_seek_max_distance;
      CustomSeekBar preferenceSeekMaxDistance = rootView.findViewById(id);
      if (preferenceSeekMaxDistance == null) {
        break missingId;
      }

      id = R.id.rv_preference_type;
      RecyclerView rvPreferenceType = rootView.findViewById(id);
      if (rvPreferenceType == null) {
        break missingId;
      }

      id = R.id.rv_route_preference;
      RecyclerView rvRoutePreference = rootView.findViewById(id);
      if (rvRoutePreference == null) {
        break missingId;
      }

      id = R.id.tv_current_last_distance;
      TextView tvCurrentLastDistance = rootView.findViewById(id);
      if (tvCurrentLastDistance == null) {
        break missingId;
      }

      id = R.id.tv_current_last_distance_title;
      TextView tvCurrentLastDistanceTitle = rootView.findViewById(id);
      if (tvCurrentLastDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_max_distance;
      TextView tvCurrentMaxDistance = rootView.findViewById(id);
      if (tvCurrentMaxDistance == null) {
        break missingId;
      }

      id = R.id.tv_current_max_distance_title;
      TextView tvCurrentMaxDistanceTitle = rootView.findViewById(id);
      if (tvCurrentMaxDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_preference_electric;
      TextView tvPreferenceElectric = rootView.findViewById(id);
      if (tvPreferenceElectric == null) {
        break missingId;
      }

      id = R.id.tv_preference_electric_title;
      TextView tvPreferenceElectricTitle = rootView.findViewById(id);
      if (tvPreferenceElectricTitle == null) {
        break missingId;
      }

      id = R.id.tv_preference_type_title;
      TextView tvPreferenceTypeTitle = rootView.findViewById(id);
      if (tvPreferenceTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_route_preference_title;
      TextView tvRoutePreferenceTitle = rootView.findViewById(id);
      if (tvRoutePreferenceTitle == null) {
        break missingId;
      }

      // Reached only on success. Argument order must match the constructor, and many neighbouring
      // arguments share the TextView type, so a swap here would still compile but wire the wrong
      // views to the fields.
      return new HhnyCmActivityPreferenceSetBinding((FrameLayout) rootView, btnConfirm,
          doubleSeekBar, preferenceSeekLastDistance, preferenceSeekMaxDistance, rvPreferenceType,
          rvRoutePreference, tvCurrentLastDistance, tvCurrentLastDistanceTitle,
          tvCurrentMaxDistance, tvCurrentMaxDistanceTitle, tvPreferenceElectric,
          tvPreferenceElectricTitle, tvPreferenceTypeTitle, tvRoutePreferenceTitle);
    }
    // Example: with btn_confirm present and double_seek_bar absent, the block exits holding
    // R.id.double_seek_bar, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

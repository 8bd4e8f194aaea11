/*
 * Wraps the filter item layout, whose root is a single TextView. bind does no id lookups. It
 * exposes that root both through getRoot and as tvFilterContent, so both refer to one view.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmChargeStationListFilterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFilterContent;

  private HhnyCmChargeStationListFilterItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvFilterContent) {
    this.rootView = rootView;
    this.tvFilterContent = tvFilterContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached.
   */
  @NonNull
  public static HhnyCmChargeStationListFilterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmChargeStationListFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.hhny_cm_charge_station_list_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmChargeStationListFilterItemBinding bind(@NonNull View rootView) {
    // The only failure check here. With no children to look up, the null root is the single case
    // it reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the content view. A root of any other type throws ClassCastException.
    TextView tvFilterContent = (TextView) rootView;

    return new HhnyCmChargeStationListFilterItemBinding((TextView) rootView, tvFilterContent);
  }
}

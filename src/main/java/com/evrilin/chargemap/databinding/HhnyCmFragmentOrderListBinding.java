/*
 * Binds the order-list fragment layout, a RelativeLayout root holding a MagicIndicator and an
 * OrderListView, both found by id. The two inflate overloads create the view tree and delegate to
 * bind. bind can also wrap a view the caller inflated elsewhere, as long as it contains both ids
 * and its root is a RelativeLayout. Any missing id stops binding with a NullPointerException.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.OrderListView;
import com.evrilin.common.view.indicator.MagicIndicator;

public final class HhnyCmFragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final OrderListView viewOrderList;

  private HhnyCmFragmentOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull OrderListView viewOrderList) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewOrderList = viewOrderList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params from a container are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmFragmentOrderListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with neither view present, the message
      // names magic_indicator.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_order_list;
      OrderListView viewOrderList = rootView.findViewById(id);
      if (viewOrderList == null) {
        break missingId;
      }

      // The constructor is private, so this line, and the inflate paths that reach it, are the
      // only way to get an instance.
      return new HhnyCmFragmentOrderListBinding((RelativeLayout) rootView, magicIndicator,
          viewOrderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

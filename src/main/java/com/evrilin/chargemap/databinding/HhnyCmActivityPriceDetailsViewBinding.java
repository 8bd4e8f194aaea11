/*
 * Gives typed access to the views of the price-details layout, whose root is a RelativeLayout.
 * inflate builds the layout and passes its root to bind, and bind can also be called on an
 * existing tree. bind finds each required id in order and throws on the first that is absent, so a
 * returned binding never holds a null field.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;

public final class HhnyCmActivityPriceDetailsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView priceRecycler;

  /**
   * This NestedScrollView is a child found by id, not the root; getRoot returns the RelativeLayout
   * that contains it.
   */
  @NonNull
  public final NestedScrollView scrollViewPrice;

  @NonNull
  public final TextView tvPriceGwdd;

  @NonNull
  public final EmptyResultView viewEmptyResult;

  private HhnyCmActivityPriceDetailsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView priceRecycler, @NonNull NestedScrollView scrollViewPrice,
      @NonNull TextView tvPriceGwdd, @NonNull EmptyResultView viewEmptyResult) {
    this.rootView = rootView;
    this.priceRecycler = priceRecycler;
    this.scrollViewPrice = scrollViewPrice;
    this.tvPriceGwdd = tvPriceGwdd;
    this.viewEmptyResult = viewEmptyResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityPriceDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityPriceDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root, not the parent. The root is
    // added by hand below when requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.hhny_cm_activity_price_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityPriceDetailsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches the root and all its descendants, so these views need not be direct
    // children. The order only decides which id is reported when several are missing.
    missingId: {
      id = R.id.price_recycler;
      RecyclerView priceRecycler = rootView.findViewById(id);
      if (priceRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_view_price;
      NestedScrollView scrollViewPrice = rootView.findViewById(id);
      if (scrollViewPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_gwdd;
      TextView tvPriceGwdd = rootView.findViewById(id);
      if (tvPriceGwdd == null) {
        break missingId;
      }

      id = R.id.view_empty_result;
      EmptyResultView viewEmptyResult = rootView.findViewById(id);
      if (viewEmptyResult == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws after every lookup has
      // already succeeded.
      return new HhnyCmActivityPriceDetailsViewBinding((RelativeLayout) rootView, priceRecycler,
          scrollViewPrice, tvPriceGwdd, viewEmptyResult);
    }
    // Example: with price_recycler and scroll_view_price found but tv_price_gwdd missing, id holds
    // R.id.tv_price_gwdd here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a single-image row layout, an `ImageView` inside a `FrameLayout` root, to typed fields.
 * `inflate` creates it from `R.layout.hhny_cm_adapter_cs_detail_road_book_item` and calls `bind`,
 * which requires the `iv_pic` view and throws if it is missing.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmAdapterCsDetailRoadBookItemBinding implements ViewBinding {
  /**
   * Exposed through `getRoot()`. `bind` casts to `FrameLayout`, so the layout's top element must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPic;

  private HhnyCmAdapterCsDetailRoadBookItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmAdapterCsDetailRoadBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmAdapterCsDetailRoadBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so `parent` supplies only layout params. Attaching happens through
    // `addView` when `attachToParent` is true, and then `parent` must not be null.
    View root = inflater.inflate(R.layout.hhny_cm_adapter_cs_detail_road_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmAdapterCsDetailRoadBookItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a break always leaves `id` as `R.id.iv_pic`, so the message
    // names that view.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // Reached only when `iv_pic` was found. A root of any other type than `FrameLayout` throws
      // `ClassCastException` here.
      return new HhnyCmAdapterCsDetailRoadBookItemBinding((FrameLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated road book item so callers reach its one image view through a typed field
 * instead of repeated lookups. Both inflate overloads end in bind, which checks that the image
 * view is present and builds the holder. A holder can also be made from an already inflated view
 * by calling bind directly.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemRoadBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRoadBook;

  private HhnyCmItemRoadBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRoadBook) {
    this.rootView = rootView;
    this.ivRoadBook = ivRoadBook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemRoadBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemRoadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params, while the call
    // still returns the item root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.hhny_cm_item_road_book, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemRoadBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_road_book;
      ImageView ivRoadBook = rootView.findViewById(id);
      if (ivRoadBook == null) {
        break missingId;
      }

      return new HhnyCmItemRoadBookBinding((ConstraintLayout) rootView, ivRoadBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

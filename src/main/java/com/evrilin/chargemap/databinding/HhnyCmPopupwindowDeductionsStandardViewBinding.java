/*
 * Binds the deductions standard popup, a RelativeLayout holding a triangle icon and a content
 * TextView. Inflation ends in bind, which looks up iv_triangle_ic and then tv_content. It throws a
 * NullPointerException naming whichever of the two it finds missing first.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmPopupwindowDeductionsStandardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTriangleIc;

  @NonNull
  public final TextView tvContent;

  private HhnyCmPopupwindowDeductionsStandardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTriangleIc, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivTriangleIc = ivTriangleIc;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmPopupwindowDeductionsStandardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmPopupwindowDeductionsStandardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root. Attachment follows only when the flag is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.hhny_cm_popupwindow_deductions_standard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmPopupwindowDeductionsStandardViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before tv_content, so if both are absent the error names iv_triangle_ic.
      id = R.id.iv_triangle_ic;
      ImageView ivTriangleIc = rootView.findViewById(id);
      if (ivTriangleIc == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The RelativeLayout cast happens last and throws
      // ClassCastException for any other root type.
      return new HhnyCmPopupwindowDeductionsStandardViewBinding((RelativeLayout) rootView,
          ivTriangleIc, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

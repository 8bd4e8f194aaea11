/*
 * Binds a dialog layout with a LinearLayout root to its three children, an image and two texts.
 * Inflate builds the tree from the layout resource and hands it to bind. Bind finds each child by
 * id and builds an instance only if all three exist; otherwise it throws with the missing id's
 * resource name. Every field is therefore non-null once an instance exists.
 */
package com.evrilin.charge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.charge.R;

public final class HhnyChargeDialogChargeBillObtainViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView waitEndChargeFailImage;

  @NonNull
  public final TextView waitEndChargeTextContent;

  @NonNull
  public final TextView waitEndChargeTextTitle;

  /**
   * This is private, so bind, which has checked each view, is the only way to construct one.
   */
  private HhnyChargeDialogChargeBillObtainViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView waitEndChargeFailImage, @NonNull TextView waitEndChargeTextContent,
      @NonNull TextView waitEndChargeTextTitle) {
    this.rootView = rootView;
    this.waitEndChargeFailImage = waitEndChargeFailImage;
    this.waitEndChargeTextContent = waitEndChargeTextContent;
    this.waitEndChargeTextTitle = waitEndChargeTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyChargeDialogChargeBillObtainViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly. Inflation
   * passes false so the returned tree is this layout's root, not the parent.
   */
  @NonNull
  public static HhnyChargeDialogChargeBillObtainViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_charge_dialog_charge_bill_obtain_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyChargeDialogChargeBillObtainViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this block with id naming that view, skipping the
    // return.
    missingId: {
      id = R.id.wait_end_charge_fail_image;
      ImageView waitEndChargeFailImage = (ImageView) rootView.findViewById(id);
      if (waitEndChargeFailImage == null) {
        break missingId;
      }

      id = R.id.wait_end_charge_text_content;
      TextView waitEndChargeTextContent = (TextView) rootView.findViewById(id);
      if (waitEndChargeTextContent == null) {
        break missingId;
      }

      id = R.id.wait_end_charge_text_title;
      TextView waitEndChargeTextTitle = (TextView) rootView.findViewById(id);
      if (waitEndChargeTextTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new HhnyChargeDialogChargeBillObtainViewBinding((LinearLayout) rootView,
          waitEndChargeFailImage, waitEndChargeTextContent, waitEndChargeTextTitle);
    }
    // Resolves the failed int id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

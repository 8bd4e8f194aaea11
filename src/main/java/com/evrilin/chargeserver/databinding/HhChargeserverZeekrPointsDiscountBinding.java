/*
 * Binds the points discount layout: a TextView btnOk, two CheckBoxes, an EditText and three more
 * text views, one of them a SpannableTextView. inflate builds the tree from the layout resource
 * and passes it to bind. bind looks up the seven required children by id, in order, and throws a
 * NullPointerException naming the first missing one. The root is a ConstraintLayout and is
 * returned by getRoot.
 */
package com.evrilin.chargeserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargeserver.R;
import com.evrilin.common.view.text.SpannableTextView;

public final class HhChargeserverZeekrPointsDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox cbDiscountAll;

  @NonNull
  public final CheckBox cbDiscountPart;

  /**
   * The only editable view in this binding; bind requires it like the others, so a layout without
   * it cannot be bound at all.
   */
  @NonNull
  public final EditText etDiscountPart;

  @NonNull
  public final TextView tvDiscountAll;

  @NonNull
  public final SpannableTextView tvDiscountTip;

  @NonNull
  public final TextView tvZeekrPointsAmount;

  private HhChargeserverZeekrPointsDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOk, @NonNull CheckBox cbDiscountAll, @NonNull CheckBox cbDiscountPart,
      @NonNull EditText etDiscountPart, @NonNull TextView tvDiscountAll,
      @NonNull SpannableTextView tvDiscountTip, @NonNull TextView tvZeekrPointsAmount) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cbDiscountAll = cbDiscountAll;
    this.cbDiscountPart = cbDiscountPart;
    this.etDiscountPart = etDiscountPart;
    this.tvDiscountAll = tvDiscountAll;
    this.tvDiscountTip = tvDiscountTip;
    this.tvZeekrPointsAmount = tvZeekrPointsAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhChargeserverZeekrPointsDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterward only when asked; a null parent with attachToParent
   * true throws at addView.
   */
  @NonNull
  public static HhChargeserverZeekrPointsDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hh_chargeserver_zeekr_points_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhChargeserverZeekrPointsDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id left at the failed view, which skips the
    // constructor; for example, if cb_discount_part is missing, btn_ok and cb_discount_all were
    // found, and the message names cb_discount_part.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_discount_all;
      CheckBox cbDiscountAll = rootView.findViewById(id);
      if (cbDiscountAll == null) {
        break missingId;
      }

      id = R.id.cb_discount_part;
      CheckBox cbDiscountPart = rootView.findViewById(id);
      if (cbDiscountPart == null) {
        break missingId;
      }

      id = R.id.et_discount_part;
      EditText etDiscountPart = rootView.findViewById(id);
      if (etDiscountPart == null) {
        break missingId;
      }

      id = R.id.tv_discount_all;
      TextView tvDiscountAll = rootView.findViewById(id);
      if (tvDiscountAll == null) {
        break missingId;
      }

      id = R.id.tv_discount_tip;
      SpannableTextView tvDiscountTip = rootView.findViewById(id);
      if (tvDiscountTip == null) {
        break missingId;
      }

      id = R.id.tv_zeekr_points_amount;
      TextView tvZeekrPointsAmount = rootView.findViewById(id);
      if (tvZeekrPointsAmount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown even when every child was found.
      return new HhChargeserverZeekrPointsDiscountBinding((ConstraintLayout) rootView, btnOk,
          cbDiscountAll, cbDiscountPart, etDiscountPart, tvDiscountAll, tvDiscountTip,
          tvZeekrPointsAmount);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

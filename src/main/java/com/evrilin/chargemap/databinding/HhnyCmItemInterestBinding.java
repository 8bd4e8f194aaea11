/*
 * Wraps the hhny_cm_item_interest layout in a holder exposing its RelativeLayout root and ten
 * child views: an ImageView, a RelativeLayout, a CheckBox, two NoDragSeekBar views and five
 * TextViews. inflate creates the tree and passes its root to bind, which looks up each child by id
 * in field order and keeps the last id tried. Only when all ten lookups succeed is the private
 * constructor called. Otherwise the first missing id is turned into its resource name and thrown,
 * so callers never see a holder with null fields.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.seekbar.NoDragSeekBar;

public final class HhnyCmItemInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInterestLogo;

  /**
   * Found by id under the root like the other children; it is a separate field from the root
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final CheckBox scanCheckBox;

  @NonNull
  public final NoDragSeekBar seekbarMyInterest;

  @NonNull
  public final NoDragSeekBar seekbarShareInterest;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvMyInterest;

  @NonNull
  public final TextView tvMyInterestTitle;

  @NonNull
  public final TextView tvRemainingInterest;

  @NonNull
  public final TextView tvVin;

  /**
   * Private so the only way to get an instance is through bind, after all ten children were found.
   */
  private HhnyCmItemInterestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInterestLogo, @NonNull RelativeLayout rlCheck,
      @NonNull CheckBox scanCheckBox, @NonNull NoDragSeekBar seekbarMyInterest,
      @NonNull NoDragSeekBar seekbarShareInterest, @NonNull TextView tvCar,
      @NonNull TextView tvMyInterest, @NonNull TextView tvMyInterestTitle,
      @NonNull TextView tvRemainingInterest, @NonNull TextView tvVin) {
    this.rootView = rootView;
    this.ivInterestLogo = ivInterestLogo;
    this.rlCheck = rlCheck;
    this.scanCheckBox = scanCheckBox;
    this.seekbarMyInterest = seekbarMyInterest;
    this.seekbarShareInterest = seekbarShareInterest;
    this.tvCar = tvCar;
    this.tvMyInterest = tvMyInterest;
    this.tvMyInterestTitle = tvMyInterestTitle;
    this.tvRemainingInterest = tvRemainingInterest;
    this.tvVin = tvVin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the inflated root rather than parent, so bind searches this
    // layout's own tree; parent still provides layout params.
    View root = inflater.inflate(R.layout.hhny_cm_item_interest, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return HhnyCmItemInterestBinding.bind(root);
  }

  @NonNull
  public static HhnyCmItemInterestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is overwritten before every lookup, so a break leaves it at the first child not found;
    // for example, if both scan_check_box and tv_vin are absent, the message names scan_check_box
    // because it is checked earlier.
    missingId: {
      id = R.id.iv_interest_logo;
      ImageView ivInterestLogo = rootView.findViewById(id);
      if (ivInterestLogo == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = rootView.findViewById(id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.scan_check_box;
      CheckBox scanCheckBox = rootView.findViewById(id);
      if (scanCheckBox == null) {
        break missingId;
      }

      // findViewById is generic, so assigning to NoDragSeekBar casts the result; a view of another
      // class under this id raises ClassCastException rather than reaching the null check.
      id = R.id.seekbar_my_interest;
      NoDragSeekBar seekbarMyInterest = rootView.findViewById(id);
      if (seekbarMyInterest == null) {
        break missingId;
      }

      id = R.id.seekbar_share_interest;
      NoDragSeekBar seekbarShareInterest = rootView.findViewById(id);
      if (seekbarShareInterest == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_my_interest;
      TextView tvMyInterest = rootView.findViewById(id);
      if (tvMyInterest == null) {
        break missingId;
      }

      id = R.id.tv_my_interest_title;
      TextView tvMyInterestTitle = rootView.findViewById(id);
      if (tvMyInterestTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_interest;
      TextView tvRemainingInterest = rootView.findViewById(id);
      if (tvRemainingInterest == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = rootView.findViewById(id);
      if (tvVin == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast requires the layout root to
      // be a RelativeLayout.
      return new HhnyCmItemInterestBinding((RelativeLayout) rootView, ivInterestLogo, rlCheck,
          scanCheckBox, seekbarMyInterest, seekbarShareInterest, tvCar, tvMyInterest,
          tvMyInterestTitle, tvRemainingInterest, tvVin);
    }
    // The name comes from the resources in package:type/entry form; an id the resources do not
    // know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

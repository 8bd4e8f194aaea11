/*
 * Gives typed access to the views of the bubble marker layout, so callers can read and change its
 * parts without looking views up themselves. Either inflate overload creates the layout and hands
 * its root to bind. bind finds seventeen child views by ID, checks each one and passes them, with
 * the root, to the private constructor. A built instance therefore holds only non-null views from
 * one tree, and getRoot returns that tree's top view.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.textview.NoPaddingTextView;

public final class HhnyCmViewBubbleMarkerBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout. It is kept private and is reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flUnableChargeMarker;

  @NonNull
  public final ImageView ivDetailChooseZeekr;

  @NonNull
  public final ImageView ivDetailUnchooseZeekr;

  @NonNull
  public final ImageView ivHighQualityLogo;

  @NonNull
  public final ImageView ivHighQualityUnchooseLogo;

  @NonNull
  public final LinearLayout llDetailChooseMarker;

  /**
   * Held as a RelativeLayout despite its prefix. bind assigns the lookup to this type, so the
   * element under ll_detail_unchoose_marker must be a RelativeLayout or a subclass, or that
   * assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llDetailUnchooseMarker;

  @NonNull
  public final LinearLayout llNormalMarker;

  @NonNull
  public final RelativeLayout rlTotalMarker;

  /**
   * This field and the next three are NoPaddingTextView, not plain TextView, so the layout must
   * declare that class or a subclass under each of their IDs for the typed lookups in bind to
   * succeed.
   */
  @NonNull
  public final NoPaddingTextView tvDetailChooseTotal;

  @NonNull
  public final NoPaddingTextView tvDetailTotalChooseFree;

  @NonNull
  public final NoPaddingTextView tvDetailTotalUnchooseFree;

  @NonNull
  public final NoPaddingTextView tvDetailUnchooseTotal;

  @NonNull
  public final TextView tvMaintenance;

  @NonNull
  public final TextView tvTotalMarker;

  @NonNull
  public final TextView tvTotalMarkerZeekr;

  @NonNull
  public final TextView tvUnableTotalCount;

  /**
   * Private, so bind is the only way to build one. It stores each argument as given and does no
   * checks of its own; it relies on bind having rejected every null first.
   */
  private HhnyCmViewBubbleMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flUnableChargeMarker, @NonNull ImageView ivDetailChooseZeekr,
      @NonNull ImageView ivDetailUnchooseZeekr, @NonNull ImageView ivHighQualityLogo,
      @NonNull ImageView ivHighQualityUnchooseLogo, @NonNull LinearLayout llDetailChooseMarker,
      @NonNull RelativeLayout llDetailUnchooseMarker, @NonNull LinearLayout llNormalMarker,
      @NonNull RelativeLayout rlTotalMarker, @NonNull NoPaddingTextView tvDetailChooseTotal,
      @NonNull NoPaddingTextView tvDetailTotalChooseFree,
      @NonNull NoPaddingTextView tvDetailTotalUnchooseFree,
      @NonNull NoPaddingTextView tvDetailUnchooseTotal, @NonNull TextView tvMaintenance,
      @NonNull TextView tvTotalMarker, @NonNull TextView tvTotalMarkerZeekr,
      @NonNull TextView tvUnableTotalCount) {
    this.rootView = rootView;
    this.flUnableChargeMarker = flUnableChargeMarker;
    this.ivDetailChooseZeekr = ivDetailChooseZeekr;
    this.ivDetailUnchooseZeekr = ivDetailUnchooseZeekr;
    this.ivHighQualityLogo = ivHighQualityLogo;
    this.ivHighQualityUnchooseLogo = ivHighQualityUnchooseLogo;
    this.llDetailChooseMarker = llDetailChooseMarker;
    this.llDetailUnchooseMarker = llDetailUnchooseMarker;
    this.llNormalMarker = llNormalMarker;
    this.rlTotalMarker = rlTotalMarker;
    this.tvDetailChooseTotal = tvDetailChooseTotal;
    this.tvDetailTotalChooseFree = tvDetailTotalChooseFree;
    this.tvDetailTotalUnchooseFree = tvDetailTotalUnchooseFree;
    this.tvDetailUnchooseTotal = tvDetailUnchooseTotal;
    this.tvMaintenance = tvMaintenance;
    this.tvTotalMarker = tvTotalMarker;
    this.tvTotalMarkerZeekr = tvTotalMarkerZeekr;
    this.tvUnableTotalCount = tvUnableTotalCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewBubbleMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewBubbleMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build LayoutParams from the root's layout
    // attributes. Attaching stays off here because, with attach set, inflate returns the parent
    // instead of the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.hhny_cm_view_bubble_marker, parent, false);
    // Attaching by hand keeps the params built above. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewBubbleMarkerBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up. After a break it still names the view that was
    // missing, and the error message below relies on that.
    int id;
    // Labeled block: every null check breaks out to the shared error path, and the return inside
    // is reached only when all seventeen lookups succeed.
    missingId: {
      id = R.id.fl_unable_charge_marker;
      FrameLayout flUnableChargeMarker = rootView.findViewById(id);
      if (flUnableChargeMarker == null) {
        break missingId;
      }

      id = R.id.iv_detail_choose_zeekr;
      ImageView ivDetailChooseZeekr = rootView.findViewById(id);
      if (ivDetailChooseZeekr == null) {
        break missingId;
      }

      id = R.id.iv_detail_unchoose_zeekr;
      ImageView ivDetailUnchooseZeekr = rootView.findViewById(id);
      if (ivDetailUnchooseZeekr == null) {
        break missingId;
      }

      id = R.id.iv_high_quality_logo;
      ImageView ivHighQualityLogo = rootView.findViewById(id);
      if (ivHighQualityLogo == null) {
        break missingId;
      }

      id = R.id.iv_high_quality_unchoose_logo;
      ImageView ivHighQualityUnchooseLogo = rootView.findViewById(id);
      if (ivHighQualityUnchooseLogo == null) {
        break missingId;
      }

      id = R.id.ll_detail_choose_marker;
      LinearLayout llDetailChooseMarker = rootView.findViewById(id);
      if (llDetailChooseMarker == null) {
        break missingId;
      }

      id = R.id.ll_detail_unchoose_marker;
      RelativeLayout llDetailUnchooseMarker = rootView.findViewById(id);
      if (llDetailUnchooseMarker == null) {
        break missingId;
      }

      id = R.id.ll_normal_marker;
      LinearLayout llNormalMarker = rootView.findViewById(id);
      if (llNormalMarker == null) {
        break missingId;
      }

      id = R.id.rl_total_marker;
      RelativeLayout rlTotalMarker = rootView.findViewById(id);
      if (rlTotalMarker == null) {
        break missingId;
      }

      id = R.id.tv_detail_choose_total;
      NoPaddingTextView tvDetailChooseTotal = rootView.findViewById(id);
      if (tvDetailChooseTotal == null) {
        break missingId;
      }

      id = R.id.tv_detail_total_choose_free;
      NoPaddingTextView tvDetailTotalChooseFree = rootView.findViewById(id);
      if (tvDetailTotalChooseFree == null) {
        break missingId;
      }

      id = R.id.tv_detail_total_unchoose_free;
      NoPaddingTextView tvDetailTotalUnchooseFree = rootView.findViewById(id);
      if (tvDetailTotalUnchooseFree == null) {
        break missingId;
      }

      id = R.id.tv_detail_unchoose_total;
      NoPaddingTextView tvDetailUnchooseTotal = rootView.findViewById(id);
      if (tvDetailUnchooseTotal == null) {
        break missingId;
      }

      id = R.id.tv_maintenance;
      TextView tvMaintenance = rootView.findViewById(id);
      if (tvMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_total_marker;
      TextView tvTotalMarker = rootView.findViewById(id);
      if (tvTotalMarker == null) {
        break missingId;
      }

      id = R.id.tv_total_marker_zeekr;
      TextView tvTotalMarkerZeekr = rootView.findViewById(id);
      if (tvTotalMarkerZeekr == null) {
        break missingId;
      }

      id = R.id.tv_unable_total_count;
      TextView tvUnableTotalCount = rootView.findViewById(id);
      if (tvUnableTotalCount == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of any other type throws
      // ClassCastException even after every lookup has passed.
      return new HhnyCmViewBubbleMarkerBinding((RelativeLayout) rootView, flUnableChargeMarker,
          ivDetailChooseZeekr, ivDetailUnchooseZeekr, ivHighQualityLogo, ivHighQualityUnchooseLogo,
          llDetailChooseMarker, llDetailUnchooseMarker, llNormalMarker, rlTotalMarker,
          tvDetailChooseTotal, tvDetailTotalChooseFree, tvDetailTotalUnchooseFree,
          tvDetailUnchooseTotal, tvMaintenance, tvTotalMarker, tvTotalMarkerZeekr,
          tvUnableTotalCount);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name. For example, if tv_maintenance is absent but the thirteen views
    // before it exist, id is R.id.tv_maintenance and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

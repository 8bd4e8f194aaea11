/*
 * Binds the hhny_cm_layout_rights_score layout to a score image, an arrow image and five text
 * views. Its ConstraintLayout root is exposed both through getRoot() and through clRightsScore.
 * inflate creates the root without attaching, optionally adds it to a parent, and calls bind. bind
 * resolves the seven children in a fixed order and stops at the first missing one with a
 * NullPointerException carrying that view's resource name. A successful binding therefore has
 * every field non-null.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmLayoutRightsScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRightsScore;

  @NonNull
  public final ImageView ivRightsScore;

  @NonNull
  public final ImageView ivRightsScoreArrow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPayManage;

  @NonNull
  public final TextView tvRightsDeficiencyTips;

  @NonNull
  public final TextView tvRightsRiskTips;

  @NonNull
  public final TextView tvRightsScore;

  /**
   * Private, and reached only after every lookup in bind succeeds.
   */
  private HhnyCmLayoutRightsScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRightsScore, @NonNull ImageView ivRightsScore,
      @NonNull ImageView ivRightsScoreArrow, @NonNull TextView tvAmount,
      @NonNull TextView tvPayManage, @NonNull TextView tvRightsDeficiencyTips,
      @NonNull TextView tvRightsRiskTips, @NonNull TextView tvRightsScore) {
    this.rootView = rootView;
    this.clRightsScore = clRightsScore;
    this.ivRightsScore = ivRightsScore;
    this.ivRightsScoreArrow = ivRightsScoreArrow;
    this.tvAmount = tvAmount;
    this.tvPayManage = tvPayManage;
    this.tvRightsDeficiencyTips = tvRightsDeficiencyTips;
    this.tvRightsRiskTips = tvRightsRiskTips;
    this.tvRightsScore = tvRightsScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmLayoutRightsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload, which leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmLayoutRightsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root, which bind needs to search.
    View root = inflater.inflate(R.layout.hhny_cm_layout_rights_score, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmLayoutRightsScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not looked up, because it is the root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRightsScore = (ConstraintLayout) rootView;

      id = R.id.iv_rights_score;
      // The image lookups come before the text views, so a missing iv_rights_score is reported
      // ahead of any missing text view.
      ImageView ivRightsScore = (ImageView) rootView.findViewById(id);
      if (ivRightsScore == null) {
        break missingId;
      }

      id = R.id.iv_rights_score_arrow;
      ImageView ivRightsScoreArrow = (ImageView) rootView.findViewById(id);
      if (ivRightsScoreArrow == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_manage;
      TextView tvPayManage = (TextView) rootView.findViewById(id);
      if (tvPayManage == null) {
        break missingId;
      }

      // Like each lookup here, this one sets id first, so a break reports the right name.
      id = R.id.tv_rights_deficiency_tips;
      TextView tvRightsDeficiencyTips = (TextView) rootView.findViewById(id);
      if (tvRightsDeficiencyTips == null) {
        break missingId;
      }

      id = R.id.tv_rights_risk_tips;
      TextView tvRightsRiskTips = (TextView) rootView.findViewById(id);
      if (tvRightsRiskTips == null) {
        break missingId;
      }

      id = R.id.tv_rights_score;
      TextView tvRightsScore = (TextView) rootView.findViewById(id);
      if (tvRightsScore == null) {
        break missingId;
      }

      // The same root object fills both the rootView and clRightsScore slots.
      return new HhnyCmLayoutRightsScoreBinding((ConstraintLayout) rootView, clRightsScore,
          ivRightsScore, ivRightsScoreArrow, tvAmount, tvPayManage, tvRightsDeficiencyTips,
          tvRightsRiskTips, tvRightsScore);
    }
    // getResourceName maps the last assigned id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

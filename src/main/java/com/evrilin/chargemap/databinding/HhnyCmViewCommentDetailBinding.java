/*
 * Binds the comment detail item layout, a LinearLayout root holding ImageViews, LinearLayouts, a
 * RelativeLayout, two RecyclerViews, a StarRatingBar and a set of text views. Both inflate
 * overloads build the tree from hhny_cm_view_comment_detail and delegate to bind. bind resolves
 * twenty-two child views by id in a fixed order. It returns a binding holding all of them or
 * throws, naming the first id it could not find. None of the fields is the root itself, so the
 * root is reachable only through getRoot.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ratingbar.StarRatingBar;
import com.evrilin.library.widget.textview.AdaptiveTextView;

/**
 * Only bind creates instances, through the private constructor, so each of the twenty-two public
 * fields is non-null in any instance.
 */
public final class HhnyCmViewCommentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivCircleHead;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final RecyclerView rvUserLabel;

  @NonNull
  public final StarRatingBar srbStar;

  /**
   * This is typed as AppCompatTextView, not TextView, so AppCompatTextView methods are reachable
   * without casting.
   */
  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvNoMoreComment;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvReply;

  /**
   * This is typed as AdaptiveTextView, so code that sets reply text works through that type.
   */
  @NonNull
  public final AdaptiveTextView tvReplyContent;

  @NonNull
  public final TextView tvShowDetailComment;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * All twenty-two views are passed by position, and many share the TextView, ImageView or
   * LinearLayout type. Reordering arguments compiles silently but wires the wrong views.
   */
  private HhnyCmViewCommentDetailBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivCircleHead, @NonNull ImageView ivDelete, @NonNull ImageView ivGood,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llGood, @NonNull LinearLayout llReply,
      @NonNull RelativeLayout rlUser, @NonNull RecyclerView rvImage,
      @NonNull RecyclerView rvUserLabel, @NonNull StarRatingBar srbStar,
      @NonNull AppCompatTextView tvComment, @NonNull TextView tvDelete, @NonNull TextView tvDesc,
      @NonNull TextView tvGood, @NonNull TextView tvNoMoreComment, @NonNull TextView tvOwner,
      @NonNull TextView tvReply, @NonNull AdaptiveTextView tvReplyContent,
      @NonNull TextView tvShowDetailComment, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivCircleHead = ivCircleHead;
    this.ivDelete = ivDelete;
    this.ivGood = ivGood;
    this.llDelete = llDelete;
    this.llGood = llGood;
    this.llReply = llReply;
    this.rlUser = rlUser;
    this.rvImage = rvImage;
    this.rvUserLabel = rvUserLabel;
    this.srbStar = srbStar;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvDesc = tvDesc;
    this.tvGood = tvGood;
    this.tvNoMoreComment = tvNoMoreComment;
    this.tvOwner = tvOwner;
    this.tvReply = tvReply;
    this.tvReplyContent = tvReplyContent;
    this.tvShowDetailComment = tvShowDetailComment;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without parent-specific layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmViewCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment happens below, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.hhny_cm_view_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmViewCommentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its resource name is reported.
    int id;
    // id is overwritten before each search, so after a failed lookup it names that view. For
    // example, if only srb_star is missing, the eleven lookups before it succeed, id holds
    // R.id.srb_star, and tv_comment and the later views are never searched.
    missingId: {
      id = R.id.bottom_line;
      // The target type here is View, so a type mismatch cannot happen. Only an absent bottom_line
      // makes this step fail.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_circle_head;
      ImageView ivCircleHead = rootView.findViewById(id);
      if (ivCircleHead == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_good;
      ImageView ivGood = rootView.findViewById(id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_good;
      LinearLayout llGood = rootView.findViewById(id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.rv_user_label;
      RecyclerView rvUserLabel = rootView.findViewById(id);
      if (rvUserLabel == null) {
        break missingId;
      }

      id = R.id.srb_star;
      StarRatingBar srbStar = rootView.findViewById(id);
      if (srbStar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      // The generic findViewById result is cast on assignment. A view with id tv_comment that is
      // not an AppCompatTextView throws ClassCastException, not the missing-view exception.
      AppCompatTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_no_more_comment;
      TextView tvNoMoreComment = rootView.findViewById(id);
      if (tvNoMoreComment == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = rootView.findViewById(id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      // The same cast rule applies: a tv_reply_content view of another type fails with
      // ClassCastException.
      AdaptiveTextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_show_detail_comment;
      TextView tvShowDetailComment = rootView.findViewById(id);
      if (tvShowDetailComment == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reaching this return means all twenty-two lookups returned non-null views. The root is
      // cast to LinearLayout here, so a root of another type fails only at this point.
      return new HhnyCmViewCommentDetailBinding((LinearLayout) rootView, bottomLine, ivCircleHead,
          ivDelete, ivGood, llDelete, llGood, llReply, rlUser, rvImage, rvUserLabel, srbStar,
          tvComment, tvDelete, tvDesc, tvGood, tvNoMoreComment, tvOwner, tvReply, tvReplyContent,
          tvShowDetailComment, tvTime, tvUserName);
    }
    // Only the first missing id in lookup order is reported. If several views are missing, they
    // surface one per failed run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the my comment screen's layout, whose root is a NestedScrollView, to typed references for
 * its delete and reply controls, image list, star rating and text fields. inflate builds the tree
 * from the layout resource and hands it to bind. bind checks twelve children by id in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming it. The
 * root can be reached both through getRoot and through the public clRoot field, which hold the
 * same object.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.ratingbar.StarRatingBar;
import com.evrilin.library.widget.textview.AdaptiveTextView;

public final class HhnyCmActivityMyCommentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final NestedScrollView clRoot;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final StarRatingBar srbStar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMyStar;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final AdaptiveTextView tvReplyContent;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTime;

  private HhnyCmActivityMyCommentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView clRoot, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llReply,
      @NonNull RecyclerView rvImage, @NonNull StarRatingBar srbStar, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvMyStar, @NonNull TextView tvReply,
      @NonNull AdaptiveTextView tvReplyContent, @NonNull TextView tvStationName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.llReply = llReply;
    this.rvImage = rvImage;
    this.srbStar = srbStar;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvMyStar = tvMyStar;
    this.tvReply = tvReply;
    this.tvReplyContent = tvReplyContent;
    this.tvStationName = tvStationName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the inflated root rather than the
    // parent. Attaching, when asked for, is then done by hand below.
    View root = inflater.inflate(R.layout.hhny_cm_activity_my_comment, parent, false);
    // parent may be null only when attachToParent is false. Otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityMyCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // child that was missing. Example: if srb_star is absent, iv_delete through rv_image are
    // found, id is R.id.srb_star at the break, and the message reports that name.
    missingId: {
      // The root is cast rather than looked up. A root that is not a NestedScrollView therefore
      // throws ClassCastException here, before any child is checked.
      NestedScrollView clRoot = (NestedScrollView) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.srb_star;
      StarRatingBar srbStar = rootView.findViewById(id);
      if (srbStar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_my_star;
      TextView tvMyStar = rootView.findViewById(id);
      if (tvMyStar == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      AdaptiveTextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have returned non-null.
      return new HhnyCmActivityMyCommentBinding((NestedScrollView) rootView, clRoot, ivDelete,
          llDelete, llReply, rvImage, srbStar, tvContent, tvDesc, tvMyStar, tvReply,
          tvReplyContent, tvStationName, tvTime);
    }
    // getResourceName gives the id's package:type/name form. It throws Resources.NotFoundException
    // if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the lock-choose bottom dialog layout, so callers can use
 * non-null fields instead of repeated ID lookups. Both inflate overloads end in bind, which
 * resolves each child by ID once when the binding is built. getRoot returns the LinearLayout root
 * that the caller installs as the dialog's content. Building a binding either succeeds with every
 * field set or throws, so there is never a partly filled instance.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.MaxHeightRecyclerView;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmDialogBottomLockChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaxHeightRecyclerView rvLockList;

  /**
   * The field is a Button, not a TextView, because each field's type follows the element declared
   * for that ID in this layout.
   */
  @NonNull
  public final Button tvOpenLock;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final EmptyResultView viewLockListNoNet;

  private HhnyCmDialogBottomLockChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MaxHeightRecyclerView rvLockList, @NonNull Button tvOpenLock,
      @NonNull TextView tvPhone, @NonNull EmptyResultView viewLockListNoNet) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.rvLockList = rvLockList;
    this.tvOpenLock = tvOpenLock;
    this.tvPhone = tvPhone;
    this.viewLockListNoNet = viewLockListNoNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmDialogBottomLockChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no LayoutParams from a container, so attaching
    // cannot be requested through this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmDialogBottomLockChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns the parent
    // rather than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.hhny_cm_dialog_bottom_lock_choose, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmDialogBottomLockChooseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup just tried, so after a break it names the failing view;
    // for example, if iv_close is found but refreshLayout is not, the message names refreshLayout.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lock_list;
      MaxHeightRecyclerView rvLockList = rootView.findViewById(id);
      if (rvLockList == null) {
        break missingId;
      }

      id = R.id.tv_open_lock;
      Button tvOpenLock = rootView.findViewById(id);
      if (tvOpenLock == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_lock_list_no_net;
      EmptyResultView viewLockListNoNet = rootView.findViewById(id);
      if (viewLockListNoNet == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HhnyCmDialogBottomLockChooseBinding((LinearLayout) rootView, ivClose,
          refreshLayout, rvLockList, tvOpenLock, tvPhone, viewLockListNoNet);
    }
    // getResourceName turns the numeric ID into readable package:type/entry text for the message,
    // and itself throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the hhny_cm_item_terminal_info layout, whose root is a LinearLayout, to typed
 * fields. Either inflate method inflates the layout and hands its root to bind. bind then looks up
 * each child by id in a fixed order, stopping at the first missing view and naming it in a
 * NullPointerException. A binding object only exists when all eight children were found, so none
 * of its fields is ever null.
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
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmItemTerminalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTerminalStatus;

  @NonNull
  public final LinearLayout llSoc;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvTerminalConnectorNo;

  @NonNull
  public final TextView tvTerminalIdentifier;

  @NonNull
  public final TextView tvTerminalPower;

  @NonNull
  public final TextView tvTerminalSoc;

  @NonNull
  public final TextView tvTerminalWeekUse;

  /**
   * Private, so bind is the only way in and every field comes from a successful lookup.
   */
  private HhnyCmItemTerminalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTerminalStatus, @NonNull LinearLayout llSoc, @NonNull TextView tvLock,
      @NonNull TextView tvTerminalConnectorNo, @NonNull TextView tvTerminalIdentifier,
      @NonNull TextView tvTerminalPower, @NonNull TextView tvTerminalSoc,
      @NonNull TextView tvTerminalWeekUse) {
    this.rootView = rootView;
    this.ivTerminalStatus = ivTerminalStatus;
    this.llSoc = llSoc;
    this.tvLock = tvLock;
    this.tvTerminalConnectorNo = tvTerminalConnectorNo;
    this.tvTerminalIdentifier = tvTerminalIdentifier;
    this.tvTerminalPower = tvTerminalPower;
    this.tvTerminalSoc = tvTerminalSoc;
    this.tvTerminalWeekUse = tvTerminalWeekUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmItemTerminalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmItemTerminalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.hhny_cm_item_terminal_info, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmItemTerminalInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block can name the view
    // that failed.
    int id;
    // Each break leaves this labelled block and falls through to the exception. Only the return at
    // the end of the block escapes it with a result.
    missingId: {
      id = R.id.iv_terminal_status;
      // findViewById searches rootView and its descendants. A view of the wrong class fails the
      // cast with ClassCastException, not with the missing-id error.
      ImageView ivTerminalStatus = (ImageView) rootView.findViewById(id);
      if (ivTerminalStatus == null) {
        break missingId;
      }

      id = R.id.ll_soc;
      LinearLayout llSoc = (LinearLayout) rootView.findViewById(id);
      if (llSoc == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = (TextView) rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_terminal_connector_no;
      TextView tvTerminalConnectorNo = (TextView) rootView.findViewById(id);
      if (tvTerminalConnectorNo == null) {
        break missingId;
      }

      id = R.id.tv_terminal_identifier;
      TextView tvTerminalIdentifier = (TextView) rootView.findViewById(id);
      if (tvTerminalIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_terminal_power;
      TextView tvTerminalPower = (TextView) rootView.findViewById(id);
      if (tvTerminalPower == null) {
        break missingId;
      }

      id = R.id.tv_terminal_soc;
      TextView tvTerminalSoc = (TextView) rootView.findViewById(id);
      if (tvTerminalSoc == null) {
        break missingId;
      }

      id = R.id.tv_terminal_week_use;
      TextView tvTerminalWeekUse = (TextView) rootView.findViewById(id);
      if (tvTerminalWeekUse == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new HhnyCmItemTerminalInfoBinding((LinearLayout) rootView, ivTerminalStatus, llSoc,
          tvLock, tvTerminalConnectorNo, tvTerminalIdentifier, tvTerminalPower, tvTerminalSoc,
          tvTerminalWeekUse);
    }
    // Resolves the numeric id to its resource name, for example a name ending in id/tv_lock when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

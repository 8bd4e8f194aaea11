/*
 * Wraps the plug pay configuration layout, a ConstraintLayout root holding a pay channel icon,
 * name, status, description and tip texts, a divider view and a Group. inflate loads the layout
 * resource and hands it to bind, which finds each of the seven children by ID and throws naming
 * the first one absent, so every field of a built instance is set.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;

public final class HhnyCmViewPlugPayConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this one
   * field shows or hides several views at once.
   */
  @NonNull
  public final Group groupSignPayChannelDesc;

  @NonNull
  public final ImageView ivSignPayChannelIcon;

  /**
   * Declared as a plain View, so a view of any type with this ID passes the lookup.
   */
  @NonNull
  public final View lineSignPayChannel;

  @NonNull
  public final TextView tvSignPayChannelDesc;

  @NonNull
  public final TextView tvSignPayChannelName;

  @NonNull
  public final TextView tvSignPayChannelStatus;

  @NonNull
  public final TextView tvSignPayChannelTip;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private HhnyCmViewPlugPayConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSignPayChannelDesc, @NonNull ImageView ivSignPayChannelIcon,
      @NonNull View lineSignPayChannel, @NonNull TextView tvSignPayChannelDesc,
      @NonNull TextView tvSignPayChannelName, @NonNull TextView tvSignPayChannelStatus,
      @NonNull TextView tvSignPayChannelTip) {
    this.rootView = rootView;
    this.groupSignPayChannelDesc = groupSignPayChannelDesc;
    this.ivSignPayChannelIcon = ivSignPayChannelIcon;
    this.lineSignPayChannel = lineSignPayChannel;
    this.tvSignPayChannelDesc = tvSignPayChannelDesc;
    this.tvSignPayChannelName = tvSignPayChannelName;
    this.tvSignPayChannelStatus = tvSignPayChannelStatus;
    this.tvSignPayChannelTip = tvSignPayChannelTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmViewPlugPayConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflater is told not to attach, so
   * the returned view is the inflated root rather than the parent.
   */
  @NonNull
  public static HhnyCmViewPlugPayConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hhny_cm_view_plug_pay_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in a fixed order from group_sign_pay_channel_desc to tv_sign_pay_channel_tip; if the
   * icon and the tip are both absent, only iv_sign_pay_channel_icon is named, because the search
   * stops at the first failure. A root that is not a ConstraintLayout throws ClassCastException at
   * the constructor call.
   */
  @NonNull
  public static HhnyCmViewPlugPayConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_sign_pay_channel_desc;
      Group groupSignPayChannelDesc = rootView.findViewById(id);
      if (groupSignPayChannelDesc == null) {
        break missingId;
      }

      id = R.id.iv_sign_pay_channel_icon;
      ImageView ivSignPayChannelIcon = rootView.findViewById(id);
      if (ivSignPayChannelIcon == null) {
        break missingId;
      }

      id = R.id.line_sign_pay_channel;
      View lineSignPayChannel = rootView.findViewById(id);
      if (lineSignPayChannel == null) {
        break missingId;
      }

      id = R.id.tv_sign_pay_channel_desc;
      TextView tvSignPayChannelDesc = rootView.findViewById(id);
      if (tvSignPayChannelDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_pay_channel_name;
      TextView tvSignPayChannelName = rootView.findViewById(id);
      if (tvSignPayChannelName == null) {
        break missingId;
      }

      id = R.id.tv_sign_pay_channel_status;
      TextView tvSignPayChannelStatus = rootView.findViewById(id);
      if (tvSignPayChannelStatus == null) {
        break missingId;
      }

      id = R.id.tv_sign_pay_channel_tip;
      TextView tvSignPayChannelTip = rootView.findViewById(id);
      if (tvSignPayChannelTip == null) {
        break missingId;
      }

      return new HhnyCmViewPlugPayConfigBinding((ConstraintLayout) rootView,
          groupSignPayChannelDesc, ivSignPayChannelIcon, lineSignPayChannel, tvSignPayChannelDesc,
          tvSignPayChannelName, tvSignPayChannelStatus, tvSignPayChannelTip);
    }
    // id names the failed lookup, since each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

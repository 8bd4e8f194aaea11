/*
 * Holds typed references to the views of the plug-pay configuration layout, whose root is a
 * NestedScrollView. Callers get an instance either from inflate, which builds the layout and hands
 * its root to bind, or by calling bind on a view tree they already hold. bind looks up each
 * required id under the root in a fixed order and stops at the first one it cannot find. An
 * instance therefore exists only when every field points at a found view. The fields are public
 * and final, so after construction the binding only hands out what bind found.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.plug_pay.channel.PlugPaySettingView;
import com.evrilin.chargemap.view.switchbutton.SwitchButton;
import com.evrilin.common.view.EmptyResultView;

public final class HhnyCmActivityPlugPayConfigBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to NestedScrollView, not a
   * separate wrapper view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clPayOrder;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one field toggles a whole set of views at once.
   */
  @NonNull
  public final Group groupRights;

  @NonNull
  public final Group groupWithoutPsw;

  @NonNull
  public final Group groupZeekrScore;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final PlugPaySettingView llPlugPayConfigChannel;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvPayOrder;

  @NonNull
  public final SwitchButton sbPayOrderSetting;

  @NonNull
  public final SwitchButton sbRights;

  @NonNull
  public final SwitchButton sbZeekrScore;

  @NonNull
  public final TextView tvLongClickDrag;

  @NonNull
  public final TextView tvPayOrderSetting;

  @NonNull
  public final TextView tvPayOrderSettingTips;

  @NonNull
  public final TextView tvRights;

  @NonNull
  public final TextView tvRightsTips;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvZeekrPoint;

  @NonNull
  public final TextView tvZeekrPointTips;

  @NonNull
  public final View viewLine;

  @NonNull
  public final EmptyResultView viewNoNet;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has returned a view.
   */
  private HhnyCmActivityPlugPayConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clPayOrder,
      @NonNull Group groupRights, @NonNull Group groupWithoutPsw, @NonNull Group groupZeekrScore,
      @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull PlugPaySettingView llPlugPayConfigChannel, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvPayOrder, @NonNull SwitchButton sbPayOrderSetting,
      @NonNull SwitchButton sbRights, @NonNull SwitchButton sbZeekrScore,
      @NonNull TextView tvLongClickDrag, @NonNull TextView tvPayOrderSetting,
      @NonNull TextView tvPayOrderSettingTips, @NonNull TextView tvRights,
      @NonNull TextView tvRightsTips, @NonNull TextView tvTip, @NonNull TextView tvZeekrPoint,
      @NonNull TextView tvZeekrPointTips, @NonNull View viewLine,
      @NonNull EmptyResultView viewNoNet) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clPayOrder = clPayOrder;
    this.groupRights = groupRights;
    this.groupWithoutPsw = groupWithoutPsw;
    this.groupZeekrScore = groupZeekrScore;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.llPlugPayConfigChannel = llPlugPayConfigChannel;
    this.llTitle = llTitle;
    this.rvPayOrder = rvPayOrder;
    this.sbPayOrderSetting = sbPayOrderSetting;
    this.sbRights = sbRights;
    this.sbZeekrScore = sbZeekrScore;
    this.tvLongClickDrag = tvLongClickDrag;
    this.tvPayOrderSetting = tvPayOrderSetting;
    this.tvPayOrderSettingTips = tvPayOrderSettingTips;
    this.tvRights = tvRights;
    this.tvRightsTips = tvRightsTips;
    this.tvTip = tvTip;
    this.tvZeekrPoint = tvZeekrPoint;
    this.tvZeekrPointTips = tvZeekrPointTips;
    this.viewLine = viewLine;
    this.viewNoNet = viewNoNet;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the NestedScrollView without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root takes no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static HhnyCmActivityPlugPayConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityPlugPayConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand below, so the view passed to
    // bind is the layout root; inflating with attach true would return the parent instead. Passing
    // parent still lets the inflater create layout params for the root.
    View root = inflater.inflate(R.layout.hhny_cm_activity_plug_pay_config, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids. The root itself must be a
   * NestedScrollView, or the cast at the end throws ClassCastException after every lookup has
   * already succeeded.
   */
  @NonNull
  public static HhnyCmActivityPlugPayConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id first and then searches the root and its descendants. The stored
      // id is what the failure path reports if that search returns null.
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_pay_order;
      ConstraintLayout clPayOrder = rootView.findViewById(id);
      if (clPayOrder == null) {
        break missingId;
      }

      id = R.id.group_rights;
      Group groupRights = rootView.findViewById(id);
      if (groupRights == null) {
        break missingId;
      }

      id = R.id.group_without_psw;
      Group groupWithoutPsw = rootView.findViewById(id);
      if (groupWithoutPsw == null) {
        break missingId;
      }

      id = R.id.group_zeekr_score;
      Group groupZeekrScore = rootView.findViewById(id);
      if (groupZeekrScore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      // The app's own view class is found the same way as platform views. Because findViewById's
      // generic result is assigned to this type, a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.ll_plug_pay_config_channel;
      PlugPaySettingView llPlugPayConfigChannel = rootView.findViewById(id);
      if (llPlugPayConfigChannel == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_pay_order;
      RecyclerView rvPayOrder = rootView.findViewById(id);
      if (rvPayOrder == null) {
        break missingId;
      }

      id = R.id.sb_pay_order_setting;
      SwitchButton sbPayOrderSetting = rootView.findViewById(id);
      if (sbPayOrderSetting == null) {
        break missingId;
      }

      id = R.id.sb_rights;
      SwitchButton sbRights = rootView.findViewById(id);
      if (sbRights == null) {
        break missingId;
      }

      id = R.id.sb_zeekr_score;
      SwitchButton sbZeekrScore = rootView.findViewById(id);
      if (sbZeekrScore == null) {
        break missingId;
      }

      id = R.id.tv_long_click_drag;
      TextView tvLongClickDrag = rootView.findViewById(id);
      if (tvLongClickDrag == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_setting;
      TextView tvPayOrderSetting = rootView.findViewById(id);
      if (tvPayOrderSetting == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_setting_tips;
      TextView tvPayOrderSettingTips = rootView.findViewById(id);
      if (tvPayOrderSettingTips == null) {
        break missingId;
      }

      id = R.id.tv_rights;
      TextView tvRights = rootView.findViewById(id);
      if (tvRights == null) {
        break missingId;
      }

      id = R.id.tv_rights_tips;
      TextView tvRightsTips = rootView.findViewById(id);
      if (tvRightsTips == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_zeekr_point;
      TextView tvZeekrPoint = rootView.findViewById(id);
      if (tvZeekrPoint == null) {
        break missingId;
      }

      id = R.id.tv_zeekr_point_tips;
      TextView tvZeekrPointTips = rootView.findViewById(id);
      if (tvZeekrPointTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_no_net;
      EmptyResultView viewNoNet = rootView.findViewById(id);
      if (viewNoNet == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument is non-null, matching the
      // @NonNull fields.
      return new HhnyCmActivityPlugPayConfigBinding((NestedScrollView) rootView, clContainer,
          clPayOrder, groupRights, groupWithoutPsw, groupZeekrScore, line, line1, line2,
          llPlugPayConfigChannel, llTitle, rvPayOrder, sbPayOrderSetting, sbRights, sbZeekrScore,
          tvLongClickDrag, tvPayOrderSetting, tvPayOrderSettingTips, tvRights, tvRightsTips, tvTip,
          tvZeekrPoint, tvZeekrPointTips, viewLine, viewNoNet);
    }
    // Example: if cl_container is found but cl_pay_order is not, id still holds R.id.cl_pay_order.
    // getResourceName turns it into the package-qualified name (package:id/entry) used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view fails here at bind time, as a NullPointerException that names the
    // id, rather than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

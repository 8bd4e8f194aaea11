/*
 * Turns the terminal info layout into typed references: a `SmartRefreshLayout`, a `RecyclerView`
 * for terminal rows, and an `EmptyResultView`, all under a `ConstraintLayout` root. Both `inflate`
 * overloads end in `bind`. `bind` looks the three views up in a fixed order and either returns a
 * complete binding or throws `NullPointerException` naming the first view it could not find.
 */
package com.evrilin.chargemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrilin.chargemap.R;
import com.evrilin.common.view.EmptyResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HhnyCmActivityTerminalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTerminalInfo;

  @NonNull
  public final EmptyResultView terminalListNoNet;

  private HhnyCmActivityTerminalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTerminalInfo,
      @NonNull EmptyResultView terminalListNoNet) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvTerminalInfo = rvTerminalInfo;
    this.terminalListNoNet = terminalListNoNet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HhnyCmActivityTerminalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HhnyCmActivityTerminalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, `parent` only shapes the inflated root's layout params. Attaching
    // happens in the `addView` call below, which needs a non-null `parent` when `attachToParent`
    // is true.
    View root = inflater.inflate(R.layout.hhny_cm_activity_terminal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HhnyCmActivityTerminalInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets `id` before searching, so `id` always holds the id being checked. For
    // example, if `refreshLayout` is found but `rv_terminal_info` is not, the break leaves `id` at
    // `R.id.rv_terminal_info`. The message then ends in `:id/rv_terminal_info`, and
    // `terminal_list_no_net` is never searched.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_terminal_info;
      RecyclerView rvTerminalInfo = rootView.findViewById(id);
      if (rvTerminalInfo == null) {
        break missingId;
      }

      id = R.id.terminal_list_no_net;
      EmptyResultView terminalListNoNet = rootView.findViewById(id);
      if (terminalListNoNet == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root must be a
      // `ConstraintLayout` or the cast throws.
      return new HhnyCmActivityTerminalInfoBinding((ConstraintLayout) rootView, refreshLayout,
          rvTerminalInfo, terminalListNoNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

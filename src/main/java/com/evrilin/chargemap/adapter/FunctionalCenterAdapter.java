/*
 * Binds the function-center grid with one icon and one name per entry, and reports taps on the
 * item container as child clicks. Default entries take a bundled icon resource. Other entries get
 * a StateListDrawable built from two remote icons, one for the pressed state and one for the
 * normal state. Each icon falls back to a bundled error icon when its load fails.
 */
package com.evrilin.chargemap.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.FunctionCenterResponse;

public class FunctionalCenterAdapter extends BaseQuickAdapter<FunctionCenterResponse, BaseViewHolder> {

    public FunctionalCenterAdapter() {
        super(R.layout.hhny_cm_adapter_function_center_item);
        addChildClickViewIds(R.id.ll_container);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionCenterResponse item) {
        helper.setText(R.id.tv_name, item.getDisplayName());

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // Default entries use only the local resource, with no separate pressed state.
        if (item.isDefault()) {
            ivLogo.setBackgroundResource(item.getDefaultIcon());
        } else {
            // A fresh drawable is made on each bind, so a recycled row does not carry state
            // entries from the previous item.
            StateListDrawable stateListDrawable = new StateListDrawable();

            // Loading into a CustomTarget hands the result to these callbacks instead of a view,
            // so the state entry can be added by hand.
            Glide.with(ivLogo.getContext()).asDrawable().load(item.getClickIconUrl())
                    .error(item.getErrorPressIcon()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // States match in the order added, and an empty state set matches any state.
                    // The normal entry matches only the not-pressed state, so the order in which
                    // the two loads finish does not matter.
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // When the load fails, the drawable built from the error() resource is used
                    // for the pressed state instead.
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            Glide.with(ivLogo.getContext()).asDrawable().load(item.getIconUrl())
                    .error(item.getErrorIcon()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, errorDrawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // The drawable is attached at once, before either load has finished; its states fill
            // in as each callback runs.
            ivLogo.setBackground(stateListDrawable);
        }
    }
}

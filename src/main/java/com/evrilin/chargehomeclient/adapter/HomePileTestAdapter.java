/*
 * Renders the rows of a pile self-test checklist, one per HomePileTestResponse.ItemList. bindData
 * reads each item's checkingResult to pick the status icon, the title and divider colour, and
 * whether a plain status label or a tappable button is shown. Result 1 also spins the icon through
 * startLoadingAnim. Because holders are reused, every bind first stops any spin left on the icon.
 * Button taps are routed by the item's checkingResult and itemType to one of the three
 * OnItemClickListener callbacks, and the last row hides its divider.
 */
package com.evrilin.chargehomeclient.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.view.button.CommonNotchedButtonView;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

/**
 * 桩自检
 */

public class HomePileTestAdapter extends BaseRecycleAdapter<HomePileTestResponse.ItemList> {

    private Context mContext;
    private List<HomePileTestResponse.ItemList> mHomePileTestList;
    /**
     * Null until setOnItemClickListener is called; each tap checks it again, so a listener set
     * after rows are bound still gets clicks.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * The Animation most recently started. Each start loads its own instance for its row.
     */
    private Animation animation;

    public void setData(List<HomePileTestResponse.ItemList> homePileTestList) {
        mHomePileTestList = homePileTestList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public HomePileTestAdapter(Context context, List<HomePileTestResponse.ItemList> homePileTestList) {
        super(context, homePileTestList, R.layout.home_item_pile_test);
        this.mContext = context;
        this.mHomePileTestList = homePileTestList;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, HomePileTestResponse.ItemList data, int position) {
        ImageView mIvState = (ImageView) holder.getView(R.id.iv_state);
        TextView mTvType = (TextView) holder.getView(R.id.tv_type);
        TextView mTvState = (TextView) holder.getView(R.id.tv_state);
        CommonNotchedButtonView mTvClickState = (CommonNotchedButtonView) holder.getView(R.id.tv_click_state);
        TextView mTvLine = (TextView) holder.getView(R.id.tv_line);

        mTvType.setText(data.getItemTypeName());
        // Only 0, 1, 2, 3 and 9 have branches below. Any other value keeps the icon, colours and
        // visibility from the holder's last binding, except that any spin is already stopped.
        int state = data.getCheckingResult();

        // holder 复用， 不处理会有显示差异
        stopLoadingAnim(mIvState);

        // Result 0 shows the begin icon with a grey title and divider, and hides both the label
        // and the button.
        if (state == 0) {

            mIvState.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_pile_test_begin));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.common_text_color_bf));
            mTvLine.setBackgroundColor(mContext.getResources().getColor(R.color.common_text_color_bf));
            mTvState.setVisibility(View.GONE);
            mTvClickState.setVisibility(View.GONE);

        } else if (state == 1) {
            // Result 1 is the only branch that starts the rotation; the loading bitmap is set
            // first.
            mIvState.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_pile_test_loading));
            startLoadingAnim(mIvState);
            mTvType.setTextColor(mContext.getResources().getColor(R.color.hh_common_app_color));
            mTvLine.setBackgroundColor(mContext.getResources().getColor(R.color.hh_common_app_color));
            mTvState.setVisibility(View.GONE);
            mTvClickState.setVisibility(View.GONE);

        } else if (state == 2) {
            mIvState.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_pile_test_success));
            mTvType.setTextColor(mContext.getResources().getColor(R.color.hh_common_app_color));
            mTvLine.setBackgroundColor(mContext.getResources().getColor(R.color.hh_common_app_color));
            mTvState.setVisibility(View.VISIBLE);
            mTvClickState.setVisibility(View.GONE);
            // Result 2 shows the label rather than the button; item type 5 gets the version_new
            // text and every other type gets the normal text.
            if (data.getItemType() == 5) {
                mTvState.setText(mContext.getString(R.string.home_test_state_version_new));
            } else {
                mTvState.setText(mContext.getString(R.string.home_test_state_normal));
            }

        } else if (state == 3) {
            // Result 3 swaps the label for the tappable button and tints the title and divider
            // with the error colour.
            mIvState.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_pile_test_error));

            mTvType.setTextColor(mContext.getResources().getColor(R.color.hh_common_test_error_text_color));
            mTvLine.setBackgroundColor(mContext.getResources().getColor(R.color.hh_common_test_error_text_color));
            mTvState.setVisibility(View.GONE);
            mTvClickState.setVisibility(View.VISIBLE);

            // For item type 5 the button shows the update text in the update colour, and other
            // types show the error text. A tap on either goes to a different callback.
            if (data.getItemType() == 5) {
                mTvClickState.setText(mContext.getString(R.string.home_test_state_update_version));
                mTvClickState.setTextColor(mContext.getResources().getColor(R.color.hh_common_test_update_text_color));
                // When ThemeUtils reports the radar version, no background is set here and the
                // button keeps the one it already has.
                if (!ThemeUtils.getInstance().isRadarVersion()) {
                    mTvClickState.setBackgroundResource(R.drawable.common_selector_solid_corner_small_app);
                }
            } else {
                mTvClickState.setText(mContext.getString(R.string.home_test_state_error));
                mTvClickState.setTextColor(mContext.getResources().getColor(R.color.hh_common_test_error_text_color));
                if (!ThemeUtils.getInstance().isRadarVersion()) {
                    mTvClickState.setBackgroundResource(R.drawable.common_selector_solid_corner_small_orange);
                }
            }

        } else if (state == 9) {

            // Result 9 always shows the abnormal text, with no split by item type.
            mIvState.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_pile_test_abnormal));

            mTvType.setTextColor(mContext.getResources().getColor(R.color.hh_common_test_error_text_color));
            mTvLine.setBackgroundColor(mContext.getResources().getColor(R.color.hh_common_test_error_text_color));
            mTvState.setVisibility(View.GONE);
            mTvClickState.setVisibility(View.VISIBLE);

            mTvClickState.setText(mContext.getString(R.string.home_test_state_abnormal));
            mTvClickState.setTextColor(mContext.getResources().getColor(R.color.hh_common_test_error_text_color));
            if (!ThemeUtils.getInstance().isRadarVersion()) {
                mTvClickState.setBackgroundResource(R.drawable.common_selector_solid_corner_small_orange);
            }
        }

        // The index is compared with the base adapter's list size, so only the last index hides
        // its divider. Every other row shows the divider again, because a recycled holder may once
        // have been the last row.
        if (position == getData().size() - 1) {
            mTvLine.setVisibility(View.GONE);
        } else {
            mTvLine.setVisibility(View.VISIBLE);
        }

        mTvClickState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is read again at tap time. The button is visible only for results 3
                // and 9, and other values do nothing.
                if (data.getCheckingResult() == 3) {
                    if (data.getItemType() == 5) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onUpdateVersionClick(data, position, v);
                        }
                    } else {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onErrorClick(data, position, v);
                        }
                    }
                } else if (data.getCheckingResult() == 9) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onAbnormalClick(data, position, v);
                    }
                }
            }
        });
    }

    /**
     * Any running spin on this view is stopped first, then a new animation starts from its first
     * frame on this view. The 3500 ms duration replaces the resource's duration on every start.
     */
    private void startLoadingAnim(ImageView view) {
        stopLoadingAnim(view);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.home_rotate_anim);
        animation.reset();
        view.clearAnimation();
        animation.setDuration(3500);
        view.startAnimation(animation);
    }

    /**
     * Only the animation running on this view is cancelled. Nothing happens when view is null.
     */
    private void stopLoadingAnim(ImageView view) {
        // cancel() ends the running Animation itself before clearAnimation detaches it from the
        // view; a view with no animation skips the cancel.
        Animation current = view == null ? null : view.getAnimation();
        if (current != null) {
            current.cancel();
        }
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }


    /**
     * Each method gets the item, its bound position and the tapped button. A result of 3 with type
     * 5 calls onUpdateVersionClick, 3 with any other type calls onErrorClick, and 9 calls
     * onAbnormalClick.
     */
    public interface OnItemClickListener {

        public void onUpdateVersionClick(HomePileTestResponse.ItemList response, int position, View clickView);

        public void onErrorClick(HomePileTestResponse.ItemList response, int position, View clickView);

        public void onAbnormalClick(HomePileTestResponse.ItemList response, int position, View clickView);
    }
}

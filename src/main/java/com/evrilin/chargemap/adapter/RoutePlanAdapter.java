/*
 * Shows alternative route plans as selectable cards with tactic name, duration and distance,
 * styled by each bean's isChoose flag. A tap first reports the card to the OnItemClickListener,
 * then clears the flag on every plan in mRoutePlanResponseList, sets it on the tapped plan and
 * redraws the whole list, so exactly one plan is selected after a tap. Margins depend on the list
 * size, giving a lone card a wide right margin.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;
import com.evrilin.chargemap.utils.DateUtils;
import com.evrilin.common.utils.DensityUtils;
import com.normelio.basework.adapter.BaseRecycleAdapter;
import com.normelio.basework.adapter.BaseRecyclerHolder;

import java.util.List;

public class RoutePlanAdapter extends BaseRecycleAdapter<RoutePlanResponse.PlanResVoV20List> {

    private Context mContext;
    /**
     * Read for sizing and selection; setRoutePlanResponseList assigns only this field and does not
     * touch the list passed to the base adapter by the constructor.
     */
    private List<RoutePlanResponse.PlanResVoV20List> mRoutePlanResponseList;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setRoutePlanResponseList(List<RoutePlanResponse.PlanResVoV20List> routePlanResponseList) {
        mRoutePlanResponseList = routePlanResponseList;
    }

    public RoutePlanAdapter(Context context, List<RoutePlanResponse.PlanResVoV20List> routePlanResponseList) {
        super(context, routePlanResponseList, R.layout.hhny_cm_item_route_plan);
        mContext = context;
        mRoutePlanResponseList = routePlanResponseList;
    }

    @Override
    public void bindData(BaseRecyclerHolder holder, final RoutePlanResponse.PlanResVoV20List routePlanResponse, final int position) {
        LinearLayout mLlRoutePlan = (LinearLayout) holder.getView(R.id.ll_route_plan);
        TextView mTvRoutePlanTactics = (TextView) holder.getView(R.id.tv_route_plan_tactics);
        TextView mTvRoutePlanDuration = (TextView) holder.getView(R.id.tv_route_plan_duration);
        TextView mTvRoutePlanDistance = (TextView) holder.getView(R.id.tv_route_plan_distance);

        // The cast requires the RecyclerView to use a GridLayoutManager. One plan gets a 144dp
        // right margin, while two or more get 4dp on each side.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) mLlRoutePlan.getLayoutParams();
        if (mRoutePlanResponseList.size() == 1) {
            layoutParams.rightMargin = DensityUtils.dp2px(mContext, 144.0F);
        } else {
            layoutParams.rightMargin = DensityUtils.dp2px(mContext, 4.0F);
        }
        layoutParams.leftMargin = DensityUtils.dp2px(mContext, 4.0F);

        // Both branches set the background and all three text colours so a recycled card never
        // keeps the styling of a previously bound plan.
        if (routePlanResponse.isChoose()) {
            mLlRoutePlan.setBackgroundResource(R.drawable.hhny_cm_bg_route_plan_selected);
            mTvRoutePlanTactics.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_route_selected));
            mTvRoutePlanDuration.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_route_selected));
            mTvRoutePlanDistance.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_route_selected));
        } else {
            mLlRoutePlan.setBackgroundResource(R.drawable.hhny_cm_bg_route_plan_unselected);
            mTvRoutePlanTactics.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
            mTvRoutePlanDuration.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
            mTvRoutePlanDistance.setTextColor(mContext.getResources().getColor(R.color.hhny_cm_c_t_main));
        }

        mTvRoutePlanTactics.setText(routePlanResponse.getTacticsName());
        mTvRoutePlanDuration.setText(DateUtils.timeToString(routePlanResponse.getDuration()));
        mTvRoutePlanDistance.setText(getDistance(routePlanResponse.getDistance()));

        mLlRoutePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so if the list has shrunk since then the
                // tap is ignored rather than indexing past the end.
                if (mRoutePlanResponseList.isEmpty() || mRoutePlanResponseList.size() <= position) {
                    return;
                }
                // The listener runs before the flags change, so it still sees the previous
                // selection in the list.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, routePlanResponse);
                }
                // Clearing every flag before setting the tapped one keeps a single selected plan,
                // and notifyDataSetChanged rebinds all cards to redraw both the old and the new
                // selection.
                for (int i = 0; i < mRoutePlanResponseList.size(); i++) {
                    mRoutePlanResponseList.get(i).setChoose(false);
                }
                mRoutePlanResponseList.get(position).setChoose(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Values above 999 are shown in whole kilometres by integer division, e.g. 1500 gives "1公里",
     * while 999 stays "999米".
     */
    private String getDistance(long distance) {
        if (distance > 999) {
            return distance / 1000 + "公里";
        } else {
            return distance + "米";
        }
    }

    /**
     * 列表点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, RoutePlanResponse.PlanResVoV20List routePlanResponse);
    }
}

/*
 * A grid of route plan options of up to three columns. setRoutePlanData keeps the list and
 * rebuilds the layout manager and adapter on every call, and an item click is passed with its
 * position to the RoutePlanDetailListener if one is set.
 */
package com.evrilin.chargemap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.RoutePlanAdapter;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;

import java.util.List;

public class RoutePlanView extends LinearLayout {

    private Context mContext;

    private RecyclerView mRvRoutePlanWay;
    private RoutePlanAdapter mRoutePlanAdapter;

    private List<RoutePlanResponse.PlanResVoV20List> mRoutePlanList;

    private RoutePlanDetailListener mRoutePlanDetailListener;

    public void setRoutePlanViewListener(RoutePlanDetailListener routePlanDetailListener) {
        this.mRoutePlanDetailListener = routePlanDetailListener;
    }


    public RoutePlanView(Context context) {
        super(context);

        this.mContext = context;
        initView();
    }

    public RoutePlanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hhny_cm_view_route_plan_detail, this);
        mRvRoutePlanWay = view.findViewById(R.id.rv_route_plan_way);
        // With nested scrolling off, the list scrolls with its parent instead of on its own.
        mRvRoutePlanWay.setNestedScrollingEnabled(false);
    }

    /**
     * The list must be non-null, because updateView reads its size straight away.
     */
    public void setRoutePlanData(List<RoutePlanResponse.PlanResVoV20List> routePlanList) {
        this.mRoutePlanList = routePlanList;

        updateView();
    }

    private void updateView() {
        // Columns match the plan count up to three. Example: 2 plans give 2 columns, and 5 plans
        // give 3 columns over 2 rows. GridLayoutManager needs at least one span, so the list must
        // also be non-empty.
        int spanCount = 3;
        if (mRoutePlanList.size() < 3) {
            spanCount = mRoutePlanList.size();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        // Lets the RecyclerView measure its children, so it can wrap its content height.
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRvRoutePlanWay.setLayoutManager(gridLayoutManager);
        mRoutePlanAdapter = new RoutePlanAdapter(mContext, mRoutePlanList);
        mRvRoutePlanWay.setAdapter(mRoutePlanAdapter);
        // Registered on each new adapter, since every updateView replaces the old adapter.
        mRoutePlanAdapter.setOnItemClickListener(new RoutePlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RoutePlanResponse.PlanResVoV20List data) {
                if (mRoutePlanDetailListener != null) {
                    mRoutePlanDetailListener.onRoutePlanClick(data, position);
                }

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // An exception from the superclass detach is printed and not rethrown.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RoutePlanDetailListener {
        void onRoutePlanClick(RoutePlanResponse.PlanResVoV20List plan, int position);
    }
}

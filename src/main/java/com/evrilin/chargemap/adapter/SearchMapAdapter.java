/*
 * Lists search results or history entries with a type icon, the station name with the query
 * highlighted, the distance from the current location and an optional address line. setSearchInfo
 * supplies the query and setCurrentLocation the origin; both are read on every bind, so callers
 * set them before the list is drawn and refresh it after changing them. A "no more results" footer
 * appears under the last row when mIsShowNoMoreResult is set, and taps go to the
 * OnItemClickListener with the bound position and bean.
 */
package com.evrilin.chargemap.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.bean.SearchResultHistoryBean;
import com.evrilin.chargemap.utils.MapUtils;
import com.evrilin.common.bean.CoordinateBean;
import com.evrilin.common.utils.DataUtils;
import com.evrilin.common.utils.PositionConvertUtil;
import com.evrilin.common.utils.RegularUtils;

import java.util.List;

public class SearchMapAdapter extends RecyclerView.Adapter<SearchMapAdapter.ViewHolder> {

    private String mSearchInfo = "";

    private Context mContext;

    private List<SearchResultHistoryBean> mSearchMapHistoryList;

    /**
     * Read on each bind, so changing it through setShowNoMoreResult takes effect only when the
     * last row is rebound.
     */
    private boolean mIsShowNoMoreResult;

    /**
     * Must be set before the first bind, because onBindViewHolder reads its latitude and longitude
     * directly.
     */
    private LatLng mLatLng;

    public SearchMapAdapter(Context context, boolean isShowNoMoreResult, List<SearchResultHistoryBean> searchMapHistoryList) {
        this.mContext = context;
        this.mSearchMapHistoryList = searchMapHistoryList;
        this.mIsShowNoMoreResult = isShowNoMoreResult;
    }

    public void setShowNoMoreResult(boolean showNoMoreResult) {
        mIsShowNoMoreResult = showNoMoreResult;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public void setSearchInfo(String searchInfo) {
        mSearchInfo = searchInfo;
    }

    public void setCurrentLocation(LatLng latLng) {
        mLatLng = latLng;
    }

    @Override
    public SearchMapAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hhny_cm_item_search_result, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SearchMapAdapter.ViewHolder holder, int position) {
        // Type 0 gets the charging-station icon; every other type value gets the address icon.
        int type = mSearchMapHistoryList.get(position).getType();
        if (type == 0) {
            holder.ivSearchResultType.setBackgroundResource(R.drawable.hhny_cm_ic_search_charging_station);
        } else {
            holder.ivSearchResultType.setBackgroundResource(R.drawable.hhny_cm_ic_search_address);
        }

        holder.mTvChargeStationType.setVisibility(View.GONE);
        // RegularUtils.matcherSearchText gets the highlight colour, the station name and the
        // current query, and returns the styled text shown as the title.
        SpannableString address = RegularUtils.matcherSearchText(mContext.getResources().getColor(R.color.hhny_cm_color_search_high_light), mSearchMapHistoryList.get(position).getStationName(), mSearchInfo);
        holder.mTvSearchResultTitle.setText(address);

        // Both points go through the same PositionConvertUtil.gcj02ToBd09 conversion before
        // MapUtils.getDistance measures between them, so they stay in one coordinate system.
        CoordinateBean startBean = PositionConvertUtil.gcj02ToBd09(mLatLng.latitude, mLatLng.longitude);
        CoordinateBean endBean = PositionConvertUtil.gcj02ToBd09(mSearchMapHistoryList.get(position).getLat(), mSearchMapHistoryList.get(position).getLng());
        LatLng latLngStart = new LatLng(startBean.getLatitude(), startBean.getLongitude());
        LatLng latLngEnd = new LatLng(endBean.getLatitude(), endBean.getLongitude());
        double distance = MapUtils.getDistance(latLngStart, latLngEnd);
        holder.mTvSearchResultDistance.setText(mContext.getString(R.string.hhny_cm_search_location_distance, DataUtils.doubleToString(distance)));
        String distanceStr;
        // From 1000 up the text is DataUtils.doubleToString of the distance divided by 1000 plus
        // "km", e.g. 2500 gives doubleToString(2.5) + "km". Below that the cast truncates to whole
        // metres, e.g. 850.7 gives "850m".
        if (distance >= 1000) {
            distanceStr = DataUtils.doubleToString(distance / 1000) + "km";
        } else {
            distanceStr = (int) distance + "m";
        }
        holder.mTvSearchResultDistance.setText(distanceStr);

        // An empty or null address hides both the divider and the description, so a recycled row
        // does not keep a previous entry's address.
        if (TextUtils.isEmpty(mSearchMapHistoryList.get(position).getAddress())) {
            holder.mTvItemSearchResultLine.setVisibility(View.GONE);
            holder.mTvSearchResultDescribe.setVisibility(View.GONE);
        } else {
            holder.mTvItemSearchResultLine.setVisibility(View.VISIBLE);
            holder.mTvSearchResultDescribe.setVisibility(View.VISIBLE);
            holder.mTvSearchResultDescribe.setText(mSearchMapHistoryList.get(position).getAddress());
        }

        // A new listener is set on every bind; it captures the bound position and looks the bean
        // up again at tap time.
        holder.mRlSearchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, mSearchMapHistoryList.get(position));
                }
            }
        });

        // Only the last row shows the footer, and only while the flag is set; every other row
        // hides it explicitly because rows are recycled.
        if (mIsShowNoMoreResult && position == mSearchMapHistoryList.size() - 1) {
            holder.mTvNoMoreResult.setVisibility(View.VISIBLE);
        } else {
            holder.mTvNoMoreResult.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return mSearchMapHistoryList.size();
    }

    /**
     * Looks up each child view once when the row is created, so binds reuse these references
     * instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlSearchResult;

        private ImageView ivSearchResultType;

        private TextView mTvChargeStationType;

        private TextView mTvSearchResultTitle;

        private TextView mTvSearchResultDistance;

        private TextView mTvSearchResultDescribe;

        private TextView mTvNoMoreResult;
        private TextView mTvItemSearchResultLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mRlSearchResult = itemView.findViewById(R.id.rl_item_search_result);
            ivSearchResultType = itemView.findViewById(R.id.iv_item_search_result_type);
            mTvChargeStationType = itemView.findViewById(R.id.tv_item_charge_station_type);
            mTvSearchResultTitle = itemView.findViewById(R.id.tv_item_search_result_title);
            mTvSearchResultDistance = itemView.findViewById(R.id.tv_item_search_result_distance);
            mTvSearchResultDescribe = itemView.findViewById(R.id.tv_item_search_result_describe);
            mTvItemSearchResultLine = itemView.findViewById(R.id.tv_item_search_result_line);
            mTvNoMoreResult = itemView.findViewById(R.id.tv_no_more_result);
        }
    }

    /**
     * 列表点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchResultHistoryBean searchResultHistoryBean);
    }
}

/*
 * Lists the user's vehicles and lets them switch the current one. loadData asks the presenter for
 * the list, and handleCartList marks the checked vehicle as both current and selected. A row tap
 * moves the selection, and setBtnStatus shows the switch button only when the selection differs
 * from the current vehicle. Pressing the button sends the selection through the presenter. On
 * success, handleUpdateCar returns the selected VIN as the activity result and closes the screen.
 */
package com.evrilin.chargemap.plug_pay.car;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrilin.chargemap.R;
import com.evrilin.chargemap.view.LinearDecoration;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.DensityUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

import java.util.List;

public class CarListActivity extends BaseMvpActivity<CarListPresenter> implements CarListContract.View {


    private LyCarListAdapter mAdapter;
    private FrameLayout mFlBtnCarList;
    /**
     * Set only from the loaded list. Together with mSelectedCarInfo, it decides whether the switch
     * button is shown.
     */
    private CarInfo mCurCarInfo;
    /**
     * Points into the adapter's own list, so changing its select flag changes what the row draws.
     */
    private CarInfo mSelectedCarInfo;


    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_car_list;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBar = getTitleBar();
        titleBar.setLeftImageListening(v -> finish());
        titleBar.setTitleText("切换车辆");
    }

    @Override
    public void initView() {
        RecyclerView mRlvCarList = (RecyclerView) findViewById(R.id.rlv_car_list);
        mFlBtnCarList = (FrameLayout) findViewById(R.id.fl_car_list_btn);
        TextView mBtnCarList = (TextView) findViewById(R.id.btn_car_list);

        LinearLayoutManager searchHistoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvCarList.setLayoutManager(searchHistoryLayoutManager);

        mAdapter = new LyCarListAdapter();
        mRlvCarList.setAdapter(mAdapter);

        LinearDecoration decoration = new LinearDecoration(LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 1),
                ContextCompat.getColor(this, R.color.common_bg_color));
        mRlvCarList.addItemDecoration(decoration);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps go on only when ButtonUtils.isFastClick returns true.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The previous row is cleared first, so at most one checkbox stays ticked.
                if (mSelectedCarInfo != null) {
                    mSelectedCarInfo.setSelect(false);
                }
                mSelectedCarInfo = (CarInfo) mAdapter.getData().get(position);
                mSelectedCarInfo.setSelect(true);

                setBtnStatus();
                // The whole list is redrawn because both the old and the new selected rows change.
                mAdapter.notifyDataSetChanged();

            }
        });


        mBtnCarList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                // The button is visible only while a selection exists that differs from the
                // current vehicle, so a non-null choice is passed here.
                presenter.updateCar(mSelectedCarInfo, CarListActivity.this);
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    public void loadData() {
        presenter.getCarList(CarListActivity.this);
    }


    @Override
    public void handleCartList(List<CarInfo> carList) {
        // The presenter passes null on failure or error. In that case the rows and the button
        // state stay as they were.
        if (carList != null) {
            for (CarInfo info : carList) {
                // Only the first checked vehicle is taken. If none is checked, there is no current
                // vehicle and nothing is preselected.
                if (info.isChecked()) {
                    info.setSelect(true);
                    mCurCarInfo = info;
                    mSelectedCarInfo = info;
                    break;
                }
            }

            mAdapter.setNewData(carList);
            setBtnStatus();
        }
    }

    /**
     * 切换按钮显示隐藏的逻辑
     */
    private void setBtnStatus() {
        // For example, current id 5 and selected id 5 hide the button, while selected id 7 shows
        // it. With no current vehicle, any selection shows it.
        if (mSelectedCarInfo == null
                || (mCurCarInfo != null && mSelectedCarInfo.getId() == mCurCarInfo.getId())) {
            mFlBtnCarList.setVisibility(View.GONE);
        } else {
            mFlBtnCarList.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void handleUpdateCar() {

        if (mSelectedCarInfo != null) {
            Intent intent = new Intent();
            // getVinCode returns an empty string when the VIN is missing. If no vehicle is
            // selected, the screen closes without setting a result.
            intent.putExtra("vinCode", mSelectedCarInfo.getVinCode());
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    public class LyCarListAdapter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {

        public LyCarListAdapter() {
            super(R.layout.hhny_cm_item_car_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, CarInfo item) {

            TextView tvModel = (TextView) helper.getView(R.id.tv_item_car_list_model);
            TextView tvVIN = (TextView) helper.getView(R.id.tv_item_car_list_vin);
            TextView tvCarCurTag = (TextView) helper.getView(R.id.tv_item_car_list_cur_tag);
            CheckBox cbCarList = (CheckBox) helper.getView(R.id.cb_item_car_list);

            // A missing model or plate shows as empty text, because the getters never return null.
            tvModel.setText(item.getVehicleModel() + " " + item.getPlateNumber());
            tvVIN.setText("VIN码 " + item.getVinCode());


            // The checkbox shows the pending choice, and the tag marks the vehicle the server
            // reports as checked.
            cbCarList.setChecked(item.isSelect());
            tvCarCurTag.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        }
    }


}

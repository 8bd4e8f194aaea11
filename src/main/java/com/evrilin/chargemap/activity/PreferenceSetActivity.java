/*
 * Edits route-planning preferences: maximum range, remaining range, charging resource type, route
 * preference and a two-ended charge strategy. loadData asks the presenter for the server's
 * preference items. onGetSuccess and resetPreferenceSuccess pass them to initPreferenceSetView,
 * which matches each item by its data key and rebuilds the matching control with that item's
 * range, default and unit. Control listeners write into the mCur* fields. The confirm button packs
 * these fields into a PreferenceSetRequest for savePreferenceSet, and onSaveSuccess returns
 * RESULT_OK and closes. The reset action in the title bar fetches defaults, which go back through
 * the same view-building path.
 */
package com.evrilin.chargemap.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.adapter.CapacityAdapter;
import com.evrilin.chargemap.adapter.ChargeTypeAdapter;
import com.evrilin.chargemap.bean.CapacityBean;
import com.evrilin.chargemap.bean.ChargeTypeBean;
import com.evrilin.chargemap.bean.request.PreferenceSetRequest;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;
import com.evrilin.chargemap.contract.PreferenceSetContract;
import com.evrilin.chargemap.presenter.PreferenceSetPresenter;
import com.evrilin.chargemap.utils.PreferenceSetUtils;
import com.evrilin.chargemap.view.DoubleSeekBar;
import com.evrilin.chargemap.view.seekbar.CustomSeekBar;
import com.evrilin.common.kotlin.HHAnyExtKt;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;
import com.normelio.basework.utils.TitleBarManager;

import java.util.ArrayList;
import java.util.List;

public class PreferenceSetActivity extends BaseMvpActivity<PreferenceSetPresenter>
        implements View.OnClickListener, PreferenceSetContract.View {

    /**
     * Data-key values compared in initPreferenceSetView; an item whose key matches no branch there
     * changes nothing.
     */
    private static final String KEY_MAX_ENDURANCE = "maxEndurance";
    private static final String KEY_CURRENT_END_URANCE = "remainingPower";
    private static final String KEY_CHARGE_TYPE = "resourceType";
    private static final String KEY_ROUTE_PREFERENCE = "routePreference";
    private static final String KEY_CHARGE_STRATEGY = "chargeStrategy";
    private static final String KEY_SOC = "soc";

    private TextView mTvElectricCapacityTitle;
    private TextView mTvPreferenceElectricTitle;
    private TextView mTvPreferenceElectric;

    private RecyclerView mRvElectricCapacity;
    private TextView mTvMaxDistanceTitle;
    private TextView mTvMaxDistance;
    private CustomSeekBar mSeekMaxDistance;
    private TextView mTvLastDistance;
    private TextView mTvLastDistanceTitle;
    private CustomSeekBar mSeekLastDistance;
    private TextView mTvTypeTitle;
    private RecyclerView mRvType;
    private TextView mBtnConfirm;
    private DoubleSeekBar mDoubleSeekBar;

    private final List<CapacityBean> mCapacityList = new ArrayList<>();
    private final List<ChargeTypeBean> mTypeList = new ArrayList<>();
    private CapacityAdapter mCapacityAdapter;

    private ChargeTypeAdapter mChargeTypeAdapter;
    /**
     * Starts at 1 to match the default that initView gives the seek bar, so a confirm sent before
     * server data arrives still sends 1.
     */
    private int mCurMaxVoyage = 1;
    private int mCurCapacity;
    private int mCurSurplusVoyage = 1;
    private int mCurResourcesType = 0;

    /**
     * Charge-strategy ends. 51 is the lowest value of the right thumb's range set in
     * initPreferenceEle.
     */
    private int mCurEleSurplus = 1;
    private int mCurEleCharge = 51;
    /**
     * Kept as the raw string from the server or the adapter and sent unchanged.
     */
    private String mCurRoutePreference = "0";
    /**
     * Copy of the last item list received; cleared and refilled on each fetch or reset.
     */
    private List<PreferenceSetResponse> mPreferenceSetResponses = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_preference_set;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager tBarManager = getTitleBar();
        tBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tBarManager.setTitleText(getString(R.string.preference_title));
        tBarManager.setRightText(getString(R.string.preference_reset));
        tBarManager.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset request goes out only when ButtonUtils.isFastClick() returns true; the
                // confirm button uses the same check.
                if (!ButtonUtils.isFastClick()) {
                    return;
                }
                presenter.resetPreference(PreferenceSetActivity.this);
            }

        });
    }

    @Override
    public void initView() {
        mTvElectricCapacityTitle = findViewById(R.id.tv_route_preference_title);
        mRvElectricCapacity = findViewById(R.id.rv_route_preference);
        mTvMaxDistanceTitle = findViewById(R.id.tv_current_max_distance_title);
        mTvMaxDistance = findViewById(R.id.tv_current_max_distance);
        mSeekMaxDistance = findViewById(R.id.preference_seek_max_distance);
        mTvLastDistanceTitle = findViewById(R.id.tv_current_last_distance_title);
        mTvLastDistance = findViewById(R.id.tv_current_last_distance);
        mSeekLastDistance = findViewById(R.id.preference_seek_last_distance);
        mTvTypeTitle = findViewById(R.id.tv_preference_type_title);
        mRvType = findViewById(R.id.rv_preference_type);
        mTvPreferenceElectricTitle = findViewById(R.id.tv_preference_electric_title);
        mTvPreferenceElectric = findViewById(R.id.tv_preference_electric);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mDoubleSeekBar = findViewById(R.id.double_seek_bar);

        mBtnConfirm.setOnClickListener(this);

        initCapacityAdapter();
        initChargeTypeAdapter();
        // Placeholder range 1 to 1000 with default 1, so both seek bars work before the server
        // answers; initPreferenceSetView calls these again with the real values.
        initMaxVoyage(1, 1000, 1, "km");
        initSurplusVoyage(1, 1000, 1, "%");
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        presenter.getPreferenceSet(this);
    }

    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            showLoadingDialog();
            PreferenceSetRequest preferenceSetRequest = new PreferenceSetRequest();
            preferenceSetRequest.setMaxEndurance(mCurMaxVoyage);
            preferenceSetRequest.setRemainingPower(mCurSurplusVoyage);
            preferenceSetRequest.setResourceType(mCurResourcesType);
            // The strategy goes out as "surplus,charge": a left value of 20 and a right value of
            // 80 become "20,80".
            preferenceSetRequest.setChargeStrategy(mCurEleSurplus + "," + mCurEleCharge);
            preferenceSetRequest.setRoutePreference(mCurRoutePreference);
            presenter.savePreferenceSet(preferenceSetRequest, this);
        }
    }


    private void initCapacityAdapter() {
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setAutoMeasureEnabled(true);
        mRvElectricCapacity.setLayoutManager(layoutManager);
        mCapacityAdapter = new CapacityAdapter(this, mCapacityList);
        mRvElectricCapacity.setAdapter(mCapacityAdapter);
        mCapacityAdapter.setOnItemClickListener((capacityNum, position) -> {
            // The tapped item's value becomes the route preference sent on confirm.
            mCurRoutePreference = capacityNum;
        });
    }

    private void initChargeTypeAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setAutoMeasureEnabled(true);
        mRvType.setLayoutManager(layoutManager);
        mChargeTypeAdapter = new ChargeTypeAdapter(this, mTypeList);
        mRvType.setAdapter(mChargeTypeAdapter);
        mChargeTypeAdapter.setOnItemClickListener((chargeTypeNum, position) -> {
            // The tapped type string is parsed to the int resource type sent on confirm.
            mCurResourcesType = HHAnyExtKt.parseInt(chargeTypeNum);
        });
    }

    /**
     * Each call replaces the bar's range, text and listener, so a second call from
     * initPreferenceSetView fully rebinds with the server's unit.
     */
    private void initMaxVoyage(int min, int max, int defaultValue, String unit) {
        mSeekMaxDistance.setSeekBarValue(min, max, unit);
        mTvMaxDistance.setText(defaultValue + unit);
        // Progress is set as an offset from min: min 10 with default 300 sets progress 290.
        mSeekMaxDistance.setProgress(defaultValue - min);
        mSeekMaxDistance.setProgressChangedListener(new CustomSeekBar.ProgressChangedListener() {
            @Override
            public void onProgressChanged(int currentProgress) {
                // The value the listener reports is shown with the unit and stored unchanged as
                // the value to send.
                mTvMaxDistance.setText(currentProgress + unit);
                mCurMaxVoyage = currentProgress;
            }

        });
    }

    private void initSurplusVoyage(int min, int max, int defaultValue, String unit) {
        mSeekLastDistance.setSeekBarValue(min, max, unit);
        mTvLastDistance.setText(defaultValue + unit);
        mSeekLastDistance.setProgress(defaultValue - min);
        mSeekLastDistance.setProgressChangedListener(new CustomSeekBar.ProgressChangedListener() {
            @Override
            public void onProgressChanged(int currentProgress) {
                mTvLastDistance.setText(currentProgress + unit);
                mCurSurplusVoyage = currentProgress;
            }
        });
    }

    /**
     * Sets up the two-thumb bar. The left thumb is fixed to min..50 and the right to 51..max, so
     * the ends never cross: min 0 and max 100 give 0–50 and 51–100. The label is rebuilt from both
     * current values every time either thumb moves.
     */
    private void initPreferenceEle(int min, int max, int defaultSurplus, int defaultCharge, String unit) {
        HHLog.d("initPreferenceEle()=" + defaultSurplus + "," + defaultCharge);
        // The fields are set before the label is built, so the text and a later request agree even
        // if no thumb moves.
        mCurEleSurplus = defaultSurplus;
        mCurEleCharge = defaultCharge;
        String strPreferenceElectric = getResources()
                .getString(R.string.hhny_cm_str_preference_electric_surplus,
                        mCurEleSurplus + unit, mCurEleCharge + unit);
        // The formatted resource string goes through Html.fromHtml, so any markup it holds is
        // rendered instead of shown as text.
        mTvPreferenceElectric.setText(Html.fromHtml(strPreferenceElectric));

        mDoubleSeekBar.setLeftRange(min, 50);
        mDoubleSeekBar.setRightRange(51, max);
        mDoubleSeekBar.setLeftProgress(mCurEleSurplus);
        mDoubleSeekBar.setRightProgress(mCurEleCharge);
        mDoubleSeekBar.setOnSeekBarChangeListener(new DoubleSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onLeftProgressChanged(int progress) {
                // Only the left value changes here. The label is rebuilt with the stored right
                // value, so both numbers stay shown.
                mCurEleSurplus = (int) Math.ceil(progress);
                String strPreferenceElectric = getResources()
                        .getString(R.string.hhny_cm_str_preference_electric_surplus,
                                mCurEleSurplus + unit, mCurEleCharge + unit);
                mTvPreferenceElectric.setText(Html.fromHtml(strPreferenceElectric));
            }

            @Override
            public void onRightProgressChanged(int progress) {
                mCurEleCharge = (int) Math.ceil(progress);
                String strPreferenceElectric = getResources()
                        .getString(R.string.hhny_cm_str_preference_electric_surplus,
                                mCurEleSurplus + unit, mCurEleCharge + unit);
                mTvPreferenceElectric.setText(Html.fromHtml(strPreferenceElectric));
            }
        });
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onSaveSuccess() {
        // RESULT_OK tells the caller the preferences were saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetSuccess(List<PreferenceSetResponse> preferenceSetResponseList) {
        // Replaces the cache and rebuilds every control from the new items.
        mPreferenceSetResponses.clear();
        mPreferenceSetResponses.addAll(preferenceSetResponseList);
        initPreferenceSetView(mPreferenceSetResponses);
    }

    @Override
    public void resetPreferenceSuccess(List<PreferenceSetResponse> preferenceSetResponses) {
        mPreferenceSetResponses.clear();
        // A null reset result clears the cache but leaves all controls and mCur* values as they
        // were.
        if (preferenceSetResponses != null) {
            mPreferenceSetResponses.addAll(preferenceSetResponses);
            initPreferenceSetView(mPreferenceSetResponses);
        }
    }

    private void initPreferenceSetView(List<PreferenceSetResponse> preferenceSetResponseList) {
        // Single pass in list order. If a key appears twice, the later item overwrites the control
        // and fields set by the earlier one.
        for (int i = 0; i < preferenceSetResponseList.size(); i++) {
            PreferenceSetResponse preferenceSetResponse = preferenceSetResponseList.get(i);
            String key = preferenceSetResponse.getDataKey();
            if (TextUtils.equals(key, KEY_MAX_ENDURANCE)) {
                mTvMaxDistanceTitle.setText(preferenceSetResponse.getDataName());
                // The default is stored before the bar is rebuilt, so confirming without moving
                // the slider sends the server default.
                mCurMaxVoyage = HHAnyExtKt.parseInt(preferenceSetResponse.getDefaultValue());
                initMaxVoyage(HHAnyExtKt.parseInt(preferenceSetResponse.getMinValue()),
                        HHAnyExtKt.parseInt(preferenceSetResponse.getMaxValue()),
                        mCurMaxVoyage,
                        preferenceSetResponse.getUnit());
            } else if (TextUtils.equals(key, KEY_CURRENT_END_URANCE)) {
                mTvLastDistanceTitle.setText(preferenceSetResponse.getDataName());
                mCurSurplusVoyage = HHAnyExtKt.parseInt(preferenceSetResponse.getDefaultValue());
                initSurplusVoyage(HHAnyExtKt.parseInt(preferenceSetResponse.getMinValue()),
                        HHAnyExtKt.parseInt(preferenceSetResponse.getMaxValue()),
                        mCurSurplusVoyage,
                        preferenceSetResponse.getUnit());
            } else if (TextUtils.equals(key, KEY_CHARGE_TYPE)) {
                mTvTypeTitle.setText(preferenceSetResponse.getDataName());
                mCurResourcesType = HHAnyExtKt.parseInt(preferenceSetResponse.getDefaultValue());
                // The list is cleared and refilled in place. The adapter is then given the same
                // list and told to redraw.
                mTypeList.clear();
                List<ChargeTypeBean> chargeTypeBeanList = PreferenceSetUtils.getChargeTypeBeanList(preferenceSetResponse);
                mTypeList.addAll(chargeTypeBeanList);
                mChargeTypeAdapter.setChargeTypeBean(mTypeList);
                mChargeTypeAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(key, KEY_ROUTE_PREFERENCE)) {
                // The route preference keeps the server's raw default string, while mCurCapacity
                // holds its parsed int.
                mCurRoutePreference = preferenceSetResponse.getDefaultValue();
                mTvElectricCapacityTitle.setText(preferenceSetResponse.getDataName());
                mCurCapacity = HHAnyExtKt.parseInt(preferenceSetResponse.getDefaultValue());
                mCapacityList.clear();
                List<CapacityBean> capacityBeanList = PreferenceSetUtils.getCapacityBeanList(preferenceSetResponse);
                mCapacityList.addAll(capacityBeanList);
                mCapacityAdapter.setCapacityList(mCapacityList);
                mCapacityAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(key, KEY_CHARGE_STRATEGY)) {
                mTvPreferenceElectricTitle.setText(preferenceSetResponse.getDataName());
                // The slider value holds the lower bound, the default value the upper bound.
                mCurEleSurplus = HHAnyExtKt.parseInt(preferenceSetResponse.getSliderValue());
                mCurEleCharge = HHAnyExtKt.parseInt(preferenceSetResponse.getDefaultValue());

                String unit = preferenceSetResponse.getUnit();
                String minValue = preferenceSetResponse.getMinValue();
                String maxValue = preferenceSetResponse.getMaxValue();

                // The range comes as text and is parsed here; the unit below is passed on to
                // initPreferenceEle.
                int min = ParseUtil.parseInt(minValue);
                int max = ParseUtil.parseInt(maxValue);
                // A unit made only of digits is replaced by "%": a unit of "1" is shown as "%".
                initPreferenceEle(min, max, mCurEleSurplus, mCurEleCharge, TextUtils.isDigitsOnly(unit) ? "%" : unit);
            }
        }
    }
}

/*
 * Serves the route-plan screen with three requests. The station bubble request goes through the
 * RoutePlanModel field. The route detail and starting electric quantity requests go directly
 * through EnergyHttp on ChargeMapApi. Each result goes back to its matching view method, guarded
 * by getView() so a detached view is skipped. interrupt() calls cancel on the model field.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.RoutePlanDetailBean;
import com.evrilin.chargemap.bean.StartElectricQuantityBean;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.contract.RoutePlanContract;
import com.evrilin.chargemap.model.RoutePlanModel;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

import java.util.HashMap;

public class RoutePlanPresenter extends BasePresenter<RoutePlanContract.View> implements RoutePlanContract.IPresenter {
	
	private RoutePlanModel mRoutePlanModel;
	
	public RoutePlanPresenter() {
		mRoutePlanModel = new RoutePlanModel();
	}
	
	@Override
	public void getStationBubbleInfo(Context context, String stationId,
		 double userLatitude, double userLongitude) {
		
		// A coordinate of exactly 0 counts as unknown and its key is left out. For example,
		// latitude 0 with longitude 116.4 sends only stationId and userLng.
		HashMap<String, Object> params = new HashMap<>();
		params.put("stationId", stationId);
		if (userLatitude != 0) {
			params.put("userLat", userLatitude);
		}
		if (userLongitude != 0) {
			params.put("userLng", userLongitude);
		}
		// All three outcomes hide loading. Failure and error hand the view null, so the view must
		// treat null as no bubble.
		mRoutePlanModel.requestStationBubble(context, params, new EnergyCallback<StationBubbleResponse>() {
			@Override
			public void onSuccessful(StationBubbleResponse response) {
				if (getView() != null) {
					getView().hideLoading();
					getView().onStationBubbleResult(response);
				}
			}
			
			@Override
			public void onFailure(EnergyFailure failure) {
				if (getView() != null) {
					getView().hideLoading();
					getView().onStationBubbleResult(null);
				}
			}
			
			@Override
			public void onError(EnergyError error) {
				if (getView() != null) {
					getView().hideLoading();
					getView().onStationBubbleResult(null);
				}
			}
		});
	}
	
	@Override
	public void getRoutePlanDetail(Context context, String key) {
		
		EnergyHttp.provide(ChargeMapApi.class)
			 .getRoutePlanDetail(key)
			 .call(context, new EnergyCallback<RoutePlanDetailBean>() {
				 @Override
				 public void onSuccessful(RoutePlanDetailBean routePlanDetailBean) {
					 super.onSuccessful(routePlanDetailBean);
					 // The view is called only for a non-null bean. On error or failure only the
					 // base callback runs, and the view gets no notification.
					 if (routePlanDetailBean != null && getView() != null) {
						 getView().getRoutePlanDetailSuccess(routePlanDetailBean);
					 }
				 }
				 
				 @Override
				 public void onError(EnergyError error) {
					 super.onError(error);
				 }
				 
				 @Override
				 public void onFailure(EnergyFailure failure) {
					 super.onFailure(failure);
				 }
			 });
	}
	
	@Override
	public void getElectricQuantity(Context context) {
		
		EnergyHttp.provide(ChargeMapApi.class)
			 .requestStartEq()
			 .call(context, new EnergyCallback<StartElectricQuantityBean>() {
				 
				 @Override
				 public void onSuccessful(StartElectricQuantityBean result) {
					 super.onSuccessful(result);
					 if (getView() != null) {
						 // Success forwards the result as is, possibly null, while error and
						 // failure forward null explicitly. The view therefore sees null for every
						 // unsuccessful case.
						 getView().getElectricQuantitySuccess(result);
					 }
				 }
				 
				 @Override
				 public void onError(EnergyError error) {
					 super.onError(error);
					 if (getView() != null) {
						 getView().getElectricQuantitySuccess(null);
					 }
				 }
				 
				 @Override
				 public void onFailure(EnergyFailure failure) {
					 super.onFailure(failure);
					 if (getView() != null) {
						 getView().getElectricQuantitySuccess(null);
					 }
				 }
			 });
	}
	
	@Override
	public void interrupt() {
		if (mRoutePlanModel != null) {
			mRoutePlanModel.cancel();
		}
	}
}

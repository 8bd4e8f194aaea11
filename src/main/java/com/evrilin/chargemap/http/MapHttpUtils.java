/*
 * Presenter for the charge map screen that sends each map request through one shared MapHttpModel
 * and hands the parsed result to a listener held in a field. Each request type has its own
 * listener interface and setter. A listener must be set before its request is made, or the result
 * is dropped by a null check. For the list, filter and bubble requests, failures reach the
 * listener as a null payload, and some failures also show an error toast. clearCallback drops
 * every listener so late responses are ignored, while interrupt cancels requests through the
 * model.
 */
package com.evrilin.chargemap.http;

import android.content.Context;

import com.evrilin.chargemap.bean.SortResult;
import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.chargemap.contract.MapHttpContract;
import com.evrilin.chargemap.model.MapHttpModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.HashMap;
import java.util.List;

public class MapHttpUtils implements MapHttpContract.IPresenter {

    /**
     * Context passed to the model for every request except the bubble request, which takes its own
     * context argument.
     */
    private Context mContext;
    /**
     * Single model shared by all requests; interrupt cancels through it.
     */
    private MapHttpModel mMapHttpModel;
    /**
     * The listener fields stay null until their setter runs, and each callback checks for null
     * before use, so an unset listener silently drops its result.
     */
    private MapChargeListImpl mMapChargeListImpl;
    private ChargeListImpl mChargeListImpl;
    private ChargeStationDetailImpl mChargeStationDetailImpl;
    private ChargeScreenImpl mChargeScreenImpl;
    private StationBubbleImpl mStationBubbleImpl;

    public MapHttpUtils(Context context) {
        this.mContext = context;
        this.mMapHttpModel = new MapHttpModel();
    }

    /**
     * Asks the model to cancel its requests but leaves the listeners set; pair it with
     * clearCallback when the owner goes away.
     */
    public void interrupt() {
        if (mMapHttpModel != null) {
            mMapHttpModel.cancel();
        }
    }

    /**
     * Detaches all listeners without cancelling anything; responses that still arrive hit the null
     * checks and are discarded.
     */
    public void clearCallback() {
        mMapChargeListImpl = null;
        mChargeListImpl = null;
        mChargeStationDetailImpl = null;
        mChargeScreenImpl = null;
        mStationBubbleImpl = null;
    }

    public void setMapChargeListImpl(MapChargeListImpl listImpl) {
        this.mMapChargeListImpl = listImpl;
    }

    @Override
    public void getMapChargeListData(SearchMapRequest searchMapRequest) {
        // Each branch calls super first so the base callback's own handling still runs, then
        // forwards the station list. Failure and error both deliver null, so the listener must
        // treat null as no data.
        mMapHttpModel.requestHttpMapChargeListData(mContext, searchMapRequest, new EnergyCallback<List<ChargeStationListResponse>>() {
            @Override
            public void onSuccessful(List<ChargeStationListResponse> response) {
                super.onSuccessful(response);
                if (mMapChargeListImpl != null) {
                    mMapChargeListImpl.onMapChargeListImpl(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (mMapChargeListImpl != null) {
                    mMapChargeListImpl.onMapChargeListImpl(null);
                }

            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mMapChargeListImpl != null) {
                    mMapChargeListImpl.onMapChargeListImpl(null);
                }
            }
        });
    }

    public void setChargeStationDetailImpl(ChargeStationDetailImpl stationDetailImpl) {
        this.mChargeStationDetailImpl = stationDetailImpl;
    }

    @Override
    public void getChargeStationList(HashMap<String, Object> visitMap, double latitude, double longitude) {

        // On success the search center is stamped onto the response before it is handed on, so the
        // listener receives the latitude and longitude the search was made for. Apart from
        // success, only onError is overridden: it delivers null and toasts the error message, and
        // only when a listener is set.
        mMapHttpModel.requestHttpSearchData(mContext, visitMap, new EnergyCallback<SearchMapResponse>() {
            @Override
            public void onSuccessful(SearchMapResponse searchMapResponse) {
                super.onSuccessful(searchMapResponse);
                if (mChargeListImpl != null) {
                    searchMapResponse.setCenterLat(latitude);
                    searchMapResponse.setCenterLon(longitude);
                    mChargeListImpl.onChargeListImpl(searchMapResponse);
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mChargeListImpl != null) {
                    mChargeListImpl.onChargeListImpl(null);
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        }, 0);

    }

    /**
     * 筛选
     */
    @Override
    public void getScreenData() {
        // Failure and error are handled alike: the listener gets null and the message is toasted,
        // both only when a listener is set.
        mMapHttpModel.requestScreenData(mContext, new EnergyCallback<List<ScreenBeanResponse>>() {
            @Override
            public void onSuccessful(List<ScreenBeanResponse> response) {
                super.onSuccessful(response);
                if (mChargeScreenImpl != null) {
                    mChargeScreenImpl.onScreenBeanList(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (mChargeScreenImpl != null) {
                    mChargeScreenImpl.onScreenBeanList(null);
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mChargeScreenImpl != null) {
                    mChargeScreenImpl.onScreenBeanList(null);
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    /**
     * 地图标记点气泡数据
     *
     * @param stationId
     */
    @Override
    public void getStationBubbleInfo(Context context, String stationId) {
        // The station id is the only request parameter, under the key stationId.
        HashMap<String, Object> visitMap = new HashMap<>();
        visitMap.put("stationId", stationId);
        // Uses the context argument rather than mContext and makes no super calls in its branches;
        // failure and error both deliver null.
        mMapHttpModel.requestStationBubble(context, visitMap, new EnergyCallback<StationBubbleResponse>() {
            @Override
            public void onSuccessful(StationBubbleResponse response) {
                if (mStationBubbleImpl != null) {
                    mStationBubbleImpl.onStationBubbleResult(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mStationBubbleImpl != null) {
                    mStationBubbleImpl.onStationBubbleResult(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mStationBubbleImpl != null) {
                    mStationBubbleImpl.onStationBubbleResult(null);
                }
            }
        });
    }

    public void setChargeListImpl(ChargeListImpl chargeListImpl) {
        this.mChargeListImpl = chargeListImpl;
    }

    public void setChargeScreenImpl(ChargeScreenImpl chargeScreenImpl) {
        this.mChargeScreenImpl = chargeScreenImpl;
    }

    public void setStationBubbleImpl(StationBubbleImpl stationBubbleImpl) {
        this.mStationBubbleImpl = stationBubbleImpl;
    }

    /**
     * 排序数据
     */
    @Override
    public void getSortData() {
        // Overrides onSuccess with the wrapped SuccessResult rather than onSuccessful, so the data
        // is unwrapped here. Sort options go to the same listener as the station search and are
        // passed on only when non-null.
        mMapHttpModel.requestSortData(mContext, new EnergyCallback<List<SortResult>>() {
            @Override
            public void onSuccess(SuccessResult<List<SortResult>> result) {
                super.onSuccess(result);
                if (result.getData() != null && mChargeListImpl != null) {
                    mChargeListImpl.onSortDataSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                // The toast is shown even when no listener is set, and no listener method is
                // called on failure.
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }
        });
    }

    /**
     * Receives the station list, or null when the request failed or errored.
     */
    public interface MapChargeListImpl {
        void onMapChargeListImpl(List<ChargeStationListResponse> chargeStationResponses);
    }

    public interface ChargeStationDetailImpl {
        void onChargeStationDetailSuccess(ChargeStationDetailResponse chargeStationDetailResponse);

        void onChargeStationDetailFail();
    }

    /**
     * One listener serves both the search results and the sort options; the search result is null
     * after an error.
     */
    public interface ChargeListImpl {
        void onChargeListImpl(SearchMapResponse searchMapResponse);

        void onSortDataSuccess(List<SortResult> sortResults);
    }

    public interface ChargeScreenImpl {
        void onScreenBeanList(List<ScreenBeanResponse> screenBeanResponses);
    }

    /**
     * A null result means the bubble request failed or errored.
     */
    public interface StationBubbleImpl {
        void onStationBubbleResult(StationBubbleResponse stationBubbleResponse);
    }
}

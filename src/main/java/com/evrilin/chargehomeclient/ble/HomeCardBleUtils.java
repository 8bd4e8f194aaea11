/*
 * Requests card data for a holder through a HomeCardBleModel and hands each asynchronous reply to
 * whichever listener is registered for that kind of request. Callers register listeners with the
 * setter methods, then call a query method; the model later calls onSuccessful or onFailure on an
 * anonymous HomeEnergyCallback, which reads the listener field at that moment and forwards the
 * data, or null on failure. Because listeners are read when the reply arrives, clearCallback or a
 * new setter call made before then redirects or drops that reply.
 */
package com.evrilin.chargehomeclient.ble;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCardBleContract;
import com.evrilin.chargehomeclient.model.HomeCardBleModel;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.List;

public class HomeCardBleUtils implements HomeCardBleContract.IPresenter {

    private OnBleCardListImpl onBleCardListImpl;
    public void setOnCardListImpl(OnBleCardListImpl onBleCardListImpl){
        this.onBleCardListImpl = onBleCardListImpl;
    }
    private OnBleCardHistoryImpl onBleCardHistoryImpl;
    public void setOnCardHistoryImpl(OnBleCardHistoryImpl onBleCardHistoryImpl){
        this.onBleCardHistoryImpl = onBleCardHistoryImpl;
    }
    private OnBleCardChangeModeImpl onBleCardChangeModeImpl;
    public void setOnCardChangeModeImpl(OnBleCardChangeModeImpl onBleCardChangeModeImpl){
        this.onBleCardChangeModeImpl = onBleCardChangeModeImpl;
    }
    private OnBleCardBindAndUnbindImpl onBleCardBindAndUnbindImpl;
    public void setOnCardBindAndUnbindImpl(OnBleCardBindAndUnbindImpl onBleCardBindAndUnbindImpl){
        this.onBleCardBindAndUnbindImpl = onBleCardBindAndUnbindImpl;
    }

    private OnBleCardDeleteByManualImpl onBleCardDeleteByManualImpl;
    public void setOnCardDeleteByManualImpl(OnBleCardDeleteByManualImpl onBleCardBindAndUnbindImpl){
        this.onBleCardDeleteByManualImpl = onBleCardBindAndUnbindImpl;
    }

    /**
     * Nulls every listener so replies still in flight reach no listener; this method makes no call
     * on the model, so pending requests carry on.
     */
    public void clearCallback(){
        this.onBleCardChangeModeImpl = null;
        this.onBleCardBindAndUnbindImpl = null;
        this.onBleCardDeleteByManualImpl = null;
        this.onBleCardHistoryImpl =null;
        this.onBleCardListImpl =null;
    }

    /**
     * Created once in the constructor and used by every query, so all requests from one instance
     * share this model.
     */
    private HomeCardBleModel bleModel;

    public HomeCardBleUtils() {
        bleModel = new HomeCardBleModel();
    }

    /**
     * A successful reply is forwarded only when it is non-null, so a null list on success reaches
     * no listener, while a failure calls the listener with null; an empty list is forwarded as is.
     */
    @Override
    public void queryBleCardListInfo(String holderId) {
        bleModel.requestBleCardListInfo(holderId, new HomeEnergyCallback<List<HomeCardListInfoResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardListInfoResponse> data) {
                if (onBleCardListImpl != null && data != null){
                    onBleCardListImpl.onCardListResult(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (onBleCardListImpl != null){
                    onBleCardListImpl.onCardListResult(null);
                }
            }
        });
    }

    @Override
    public void queryBleCardHistoryInfo(String holderId) {
        bleModel.requestBleCardHistoryInfo(holderId, new HomeEnergyCallback<List<HomeCardSwipeHistoryResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardSwipeHistoryResponse> data) {
                // Same rule as the card list: null data on success is dropped, and the failure
                // branch below passes null instead.
                if (onBleCardHistoryImpl != null && data != null){
                    onBleCardHistoryImpl.onCardHistoryListResult(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (onBleCardHistoryImpl != null){
                    onBleCardHistoryImpl.onCardHistoryListResult(null);
                }

            }
        });
    }

    /**
     * 切换刷卡行为
     */
    @Override
    public void queryBleCardChangeMode(String holderId, int carMode) {
        bleModel.requestBleCardChangeMode(holderId, carMode, new HomeEnergyCallback<List<HomeCardBindAndUnbindResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardBindAndUnbindResponse> data) {
                // Only the first element decides which callback fires, so flags on later elements
                // are ignored; a null or empty list on success reaches no callback.
                if (onBleCardChangeModeImpl != null && data != null && !data.isEmpty()){
                    // Example: a first element with changeModeStatus false and bind true sends the
                    // whole list to onCardBindResult; with both false it goes to
                    // onCardUnbindResult.
                    if (data.get(0).isChangeModeStatus()){
                        onBleCardChangeModeImpl.onCardChangeModeResult(data);
                        //是切换行为
                    }else {
                        if (data.get(0).isBind()){
                            onBleCardChangeModeImpl.onCardBindResult(data);
                            //绑定卡
                        }else {
                            onBleCardChangeModeImpl.onCardUnbindResult(data);
                            //解绑卡
                        }
                    }

                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Failures report only through onCardChangeModeResult with null, even for requests
                // whose reply would have gone to the bind or unbind callback.
                if (onBleCardChangeModeImpl != null){
                    onBleCardChangeModeImpl.onCardChangeModeResult(null);
                }
            }
        });
    }

    /**
     *
     * @param holderId 桩id
     * @param cardId 卡
     */
    @Override
    public void queryBleCardDeleteByManual(String holderId, String cardId) {
        bleModel.requestBleCardDeleteByManual(holderId, cardId, new HomeEnergyCallback<HomeNormalResult>() {
                    @Override
                    public void onSuccessful(HomeNormalResult data) {
                        // Unlike the list queries, data is forwarded without a null check, so this
                        // listener can receive null from both success and failure.
                        if (onBleCardDeleteByManualImpl != null){
                            onBleCardDeleteByManualImpl.onCardDeleteByManualResult(data);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        if (onBleCardDeleteByManualImpl != null){
                            onBleCardDeleteByManualImpl.onCardDeleteByManualResult(null);
                        }
                    }
        });
    }


    /**
     * The list, history, change-mode and delete listeners get null from the matching onFailure
     * branch, so implementations must handle a null argument.
     */
    public interface OnBleCardListImpl {
        void onCardListResult(List<HomeCardListInfoResponse> devices);
    }

    public interface OnBleCardHistoryImpl {
        void onCardHistoryListResult(List<HomeCardSwipeHistoryResponse> devices);
    }

    public interface OnBleCardChangeModeImpl {
        void onCardChangeModeResult(List<HomeCardBindAndUnbindResponse> devices);

        void onCardBindResult(List<HomeCardBindAndUnbindResponse> devices);

        void onCardUnbindResult(List<HomeCardBindAndUnbindResponse> devices);
    }

    public interface OnBleCardBindAndUnbindImpl{
        void onCardBindAndUnbindResult(List<HomeCardBindAndUnbindResponse> devices);
    }

    public interface OnBleCardDeleteByManualImpl{
        void onCardDeleteByManualResult(HomeNormalResult result);
    }

}

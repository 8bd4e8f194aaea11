/*
 * Issues door-card requests for a pile owner through one HomeCardHttpModel and relays each answer
 * to the listener registered for that request type. The requests list cards, read swipe history,
 * switch card mode, bind or unbind, delete a card by hand, and push a card list. Most answers
 * arrive already typed from the model and are forwarded unchanged. The manual delete gets a raw
 * string that is parsed into a HomeNormalResult. On failure each listener is called with null;
 * bind and unbind share one listener chosen by bindType, and a failed manual delete also shows a
 * warning toast. Listeners are fields read when the answer comes back, and clearCallback empties
 * them.
 */
package com.evrilin.chargehomeclient.http;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCardBindAndUnbindResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardChangeModeResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeCardHttpContract;
import com.evrilin.chargehomeclient.model.HomeCardHttpModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

/**
 * 门卡-http请求层
 */
public class HomeCardHttpUtils implements HomeCardHttpContract.IPresenter {

    //门卡Model
    private HomeCardHttpModel homeCardModel = new HomeCardHttpModel();

    //查询桩卡信息接口回调
    private CardListImpl cardListImpl;
    //查询桩刷卡记录接口回调
    private CardSwipeHistoryImpl cardSwipeHistoryImpl;
    //查询绑定与解绑接口回调
    private CardBindAndUnbindImpl cardBindAndUnbindImpl;
    //查询切换门卡模式接口回调
    private CardChangeModeImpl cardChangeModeImpl;
    //手动删除接口回调
    private CardDeleteByManualImpl cardDeleteByManualImpl;

    //下发门禁卡名单接口回调
    private CardSyncListImpl cardSyncListImpl;

    /**
     * Receives the model's card list for the id given to queryCardListInfo, or null on failure.
     */
    public interface CardListImpl {
        void onCardList(List<HomeCardListInfoResponse> result);
    }

    public interface CardSwipeHistoryImpl {
        void onCardSwipeHistory(List<HomeCardSwipeHistoryResponse> result);
    }

    /**
     * One listener serves both directions. queryCardOperate picks which method is called from
     * bindType, on success and on failure alike.
     */
    public interface CardBindAndUnbindImpl {
        void onCardBindSuccess(List<HomeCardBindAndUnbindResponse> result);

        void onCardUnbindSuccess(List<HomeCardBindAndUnbindResponse> result);
    }

    public interface CardChangeModeImpl {
        void onChangeMode(HomeCardChangeModeResponse result);
    }

    /**
     * Receives the parsed delete answer, or null on failure; in the failure case a warning toast
     * is also shown.
     */
    public interface CardDeleteByManualImpl {
        void onCardDelete(HomeNormalResult result);
    }

    public interface CardSyncListImpl {
        void onSyncCardResult(List<HomeCardSyncListResponse> result);
    }


    public void setCardSwipeHistoryImpl(CardSwipeHistoryImpl cardSwipeHistoryImpl) {
        this.cardSwipeHistoryImpl = cardSwipeHistoryImpl;
    }

    public void setCardListImpl(CardListImpl cardListImpl) {
        this.cardListImpl = cardListImpl;
    }

    public void setCardBindAndUnbindImpl(CardBindAndUnbindImpl cardBindAndUnbindImpl) {
        this.cardBindAndUnbindImpl = cardBindAndUnbindImpl;
    }

    public void setCardChangeMode(CardChangeModeImpl cardChangeModeImpl) {
        this.cardChangeModeImpl = cardChangeModeImpl;
    }

    public void setCardDeleteByManualImpl(CardDeleteByManualImpl cardDeleteByManualImpl) {
        this.cardDeleteByManualImpl = cardDeleteByManualImpl;
    }

    public void setCardSyncListImpl(CardSyncListImpl cardSyncListImpl) {
        this.cardSyncListImpl = cardSyncListImpl;
    }

    /**
     * Nulls every listener, so answers that arrive later are dropped. Pending requests keep
     * running, since nothing is cancelled here.
     */
    public void clearCallback() {
        cardSwipeHistoryImpl = null;
        cardListImpl = null;
        cardBindAndUnbindImpl = null;
        cardChangeModeImpl = null;
        cardChangeModeImpl = null;
        cardDeleteByManualImpl = null;
        cardSyncListImpl = null;
    }

    //查询门卡信息
    @Override
    public void queryCardListInfo(String id) {

        // Failure reaches the listener as null rather than as an empty list, so listeners must
        // handle null separately from an empty result.
        homeCardModel.requestHttpCardListInfo(id, new HomeEnergyCallback<List<HomeCardListInfoResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardListInfoResponse> data) {
                if (cardListImpl != null) {
                    cardListImpl.onCardList(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (cardListImpl != null) {
                    cardListImpl.onCardList(null);
                }
            }
        });
    }

    //根据桩主查询桩刷卡记录
    @Override
    public void queryCardSwipeHistory(String holderId) {

        // The holderId selects whose swipe records are fetched. The list is forwarded unchanged,
        // and a failure is reported as null.
        homeCardModel.requestHttpCardSwipeHistoryInfo(holderId, new HomeEnergyCallback<List<HomeCardSwipeHistoryResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardSwipeHistoryResponse> data) {
                if (cardSwipeHistoryImpl != null) {
                    cardSwipeHistoryImpl.onCardSwipeHistory(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (cardSwipeHistoryImpl != null) {
                    cardSwipeHistoryImpl.onCardSwipeHistory(null);
                }
            }
        });

    }

    //根据桩主切换门卡模式
    @Override
    public void changeCardMode(String holderId, int modeCode) {

        // modeCode goes to the model without any check here. The listener gets the single
        // HomeCardChangeModeResponse, or null on failure.
        homeCardModel.requestHttpCardChangeMode(holderId, modeCode, new HomeEnergyCallback<HomeCardChangeModeResponse>() {
            @Override
            public void onSuccessful(HomeCardChangeModeResponse data) {
                if (cardChangeModeImpl != null) {
                    cardChangeModeImpl.onChangeMode(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (cardChangeModeImpl != null) {
                    cardChangeModeImpl.onChangeMode(null);
                }
            }
        });

    }

    //根据桩主绑定与解绑操作
    @Override
    public void queryCardOperate(int bindType, String holderId, String operateTime) {
        // bindType is captured by the anonymous callback, so the routing below uses the value from
        // this call even if a later call passes a different one.
        homeCardModel.requestHttpCardBindAndUnbind(bindType, holderId, operateTime, new HomeEnergyCallback<List<HomeCardBindAndUnbindResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardBindAndUnbindResponse> data) {
                if (cardBindAndUnbindImpl != null) {
                    // Only 0 counts as a bind. Any other value, for example 1 or -1, is routed to
                    // onCardUnbindSuccess.
                    if (bindType == 0) {
                        //如果绑定，则调用绑定接口
                        cardBindAndUnbindImpl.onCardBindSuccess(data);
                    } else {
                        //如果解绑，则调用解绑接口
                        cardBindAndUnbindImpl.onCardUnbindSuccess(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // A failure is reported with null through the callback that matches bindType,
                // the same way a success is routed.
                if (cardBindAndUnbindImpl != null) {
                    if (bindType == 0) {
                        cardBindAndUnbindImpl.onCardBindSuccess(null);
                    } else {
                        cardBindAndUnbindImpl.onCardUnbindSuccess(null);
                    }
                }
            }
        });

    }

    //根据cardUid手动删除门卡
    @Override
    public void delCardByManual(String cardUid, String holderId) {
        // The model returns a raw string here, unlike the other card requests, so it is parsed
        // into HomeNormalResult before delivery.
        homeCardModel.requestHttpCardDeleteByManual(cardUid, holderId, new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (cardDeleteByManualImpl != null) {
                    HomeNormalResult result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    cardDeleteByManualImpl.onCardDelete(result);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (cardDeleteByManualImpl != null) {
                    cardDeleteByManualImpl.onCardDelete(null);
                    // The toast shows the failure's own message and runs only after a registered
                    // listener has been told. With no listener registered, the failure produces
                    // neither a callback nor a toast.
                    ToastManager.buildManager().showWarnToast(failure.getMessage(), 0);
                }
            }
        });
    }

    //下发门禁卡名单
    @Override
    public void syncCardList(HomeCardListSyncRequest request) {
        // The request object is passed to the model as given. The listener receives the returned
        // list, or null on failure.
        homeCardModel.requestHttpSyncCardList(request, new HomeEnergyCallback<List<HomeCardSyncListResponse>>() {
            @Override
            public void onSuccessful(List<HomeCardSyncListResponse> data) {
                if (cardSyncListImpl != null) {
                    cardSyncListImpl.onSyncCardResult(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (cardSyncListImpl != null) {
                    // As with the other card requests, no error detail reaches the listener, only
                    // null.
                    cardSyncListImpl.onSyncCardResult(null);
                }
            }
        });
    }

}

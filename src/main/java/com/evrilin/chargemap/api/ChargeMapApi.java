/*
 * Declares the HTTP endpoints the charging-map feature calls, as an interface of annotated methods
 * with no bodies. Each method gives an HTTP verb and a path, says how its arguments go into the
 * request, and names the type the reply is bound to. That type is returned wrapped in a
 * DataCaller, or the method returns a plain SourceCaller. Each path names the backend service
 * first: mostly evrilin-charge, with some on evrilin-base-front and single calls to
 * evrilin-mobile-charge, evrilin-sell and evrilin-station-landing-front. Some calls are linked by
 * their types, such as the parking-lock unlock pair. A few paths are posted by two methods with
 * different argument and result types.
 */
package com.evrilin.chargemap.api;

import com.evrilin.chargemap.bean.ActivityInfo;
import com.evrilin.chargemap.bean.AfterPaySignBean;
import com.evrilin.chargemap.bean.ChargeParkingListBean;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.chargemap.bean.ChargeStationDetailDynamicBean;
import com.evrilin.chargemap.bean.FeedbackContactorBean;
import com.evrilin.chargemap.bean.FeedbackTagListBean;
import com.evrilin.chargemap.bean.LockInfoBean;
import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean;
import com.evrilin.chargemap.bean.ParkingChargeOrderSuccessBean;
import com.evrilin.chargemap.bean.ParkingLockBean;
import com.evrilin.chargemap.bean.PayRightsListBean;
import com.evrilin.chargemap.bean.PaySettingBean;
import com.evrilin.chargemap.bean.PlanCalculateBean;
import com.evrilin.chargemap.bean.RoutePlanDetailBean;
import com.evrilin.chargemap.bean.SortResult;
import com.evrilin.chargemap.bean.StartElectricQuantityBean;
import com.evrilin.chargemap.bean.TryCalculateBean;
import com.evrilin.chargemap.bean.request.AddEvaluateRequest;
import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.BillConsumerListRequest;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.request.ChargeConfirmRequest;
import com.evrilin.chargemap.bean.request.CommentLikeRequest;
import com.evrilin.chargemap.bean.request.CommentListRequest;
import com.evrilin.chargemap.bean.request.LockListRequest;
import com.evrilin.chargemap.bean.request.LockOpenRequest;
import com.evrilin.chargemap.bean.request.OrderDetailRequest;
import com.evrilin.chargemap.bean.request.OrderListRequestChargeMap;
import com.evrilin.chargemap.bean.request.PreferenceSetRequest;
import com.evrilin.chargemap.bean.request.PrepaidPreRequest;
import com.evrilin.chargemap.bean.request.RoutePlanRequest;
import com.evrilin.chargemap.bean.request.SearchMapRequest;
import com.evrilin.chargemap.bean.request.StartChargeRequest;
import com.evrilin.chargemap.bean.request.TerminalInfoRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.BillConsumerListResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.chargemap.bean.response.ChargeStationRecommendResponse;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.bean.response.CommentLabelResponse;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.bean.response.CommentRadarResponse;
import com.evrilin.chargemap.bean.response.EvaluateRemarkResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterListResponse;
import com.evrilin.chargemap.bean.response.LockListResponse;
import com.evrilin.chargemap.bean.response.LockOpenResponse;
import com.evrilin.chargemap.bean.response.LockOpenStatusResponse;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.chargemap.bean.response.OrderDetailResponse;
import com.evrilin.chargemap.bean.response.OrderListResponse;
import com.evrilin.chargemap.bean.response.OrderPaySuccessResponse;
import com.evrilin.chargemap.bean.response.ParkingDiscountConfigResponse;
import com.evrilin.chargemap.bean.response.ParkingDiscountResultResponse;
import com.evrilin.chargemap.bean.response.PayFreezeBean;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.chargemap.bean.response.PreferenceSetResponse;
import com.evrilin.chargemap.bean.response.PrepaidInfoResponse;
import com.evrilin.chargemap.bean.response.PrepaidPreResponse;
import com.evrilin.chargemap.bean.response.RightsAndBenefitsListResponse;
import com.evrilin.chargemap.bean.response.RoutePlanResponse;
import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.bean.response.StartChargeResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.bean.response.TerminalInfoResponse;
import com.evrilin.chargemap.bean.screen.ScreenBeanResponse;
import com.evrilin.chargemap.plug_pay.PlugPayInfo;
import com.evrilin.chargemap.plug_pay.car.CarInfo;
import com.evrilin.chargemap.plug_pay.channel.PlugPayAuthInfo;
import com.evrilin.chargemap.plug_pay.channel.PlugPaySettingItemInfo;
import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Get;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.ParamMap;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.library.energyhttp.core.standard.SourceCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.module.http.encrypt.Encrypt;

import java.util.HashMap;
import java.util.List;

@Client(value = DefaultHttpFactory.class)
public interface ChargeMapApi {
  /**
   * Kept as a String rather than a number, so its digits travel and compare as text, and leading
   * or long digit runs are never reformatted. As an interface field it is implicitly public static
   * final and is read as ChargeMapApi.STATION_MAIN_PAGE_ID.
   */
  String STATION_MAIN_PAGE_ID = "10000000111";

  //-----------------地图充电------------------

  /**
   * 新版地图首页
   */
  @Post("evrilin-charge/V1.1/map/station/list")
  @Encrypt
  DataCaller<List<ChargeStationListResponse>> getMapChargeListData(@Body SearchMapRequest bean);

  /**
   * 搜索页推荐列表
   */
  @Post("evrilin-charge/V1.1/map/station/recommend")
  @Encrypt
  DataCaller<SearchMapResponse> getSearchRecommendList(@ParamMap HashMap<String, Object> map);

  /**
   * 首页推荐列表
   */
  @Post("evrilin-charge/V1.2/map/station/recommend")
  @Encrypt
  DataCaller<SearchMapResponse> getRecommendList(@ParamMap HashMap<String, Object> map);

  /**
   * 电站详情信息
   */
  @Post("evrilin-charge/V1.1/map/station/detail")
  @Encrypt
  DataCaller<ChargeStationDetailResponse> getStationDetail(@Param("stationId") String stationId);

  /**
   * 筛选项
   */
  @Post("evrilin-charge/v2/user/features/get")
  DataCaller<List<ScreenBeanResponse>> getFilterData(@ParamMap HashMap<String, Object> param);

  /**
   * 排序项
   */
  @Post("evrilin-charge/v2/user/features/get")
  DataCaller<List<SortResult>> getSortData(@ParamMap HashMap<String, Object> map);

  /**
   * 电站推荐卡片列表
   */
  @Post("evrilin-charge/map/station/card")
  @Encrypt
  DataCaller<List<ChargeStationRecommendResponse>> getChargeStationRecommendCard(
      @Body SearchMapRequest bean);

  /**
   * 停车锁规则
   */
  @Post("evrilin-charge/V1.2/map/station/parkinglock/list")
  DataCaller<ParkingLockBean> getParkingLockList(@Param("stationId") String stationId);

  /**
   * 停车锁蓝牙信息
   */
  @Post("evrilin-charge/map/station/parkinglock/bluetooth")
  DataCaller<LockInfoBean> getLockInfo(@Param("lockId") String lockId);

  /**
   * This call starts the parking-lock unlock calls. It sends only the station id and binds the
   * reply as a raw String, so any parsing or checking of that value is left to the caller.
   * getLockDistance, just below, likewise returns its limit as a String that the caller must
   * convert before comparing it with a measured distance.
   */
  @Post("evrilin-charge/V1.1/map/parkinglock/unlock/auth")
  DataCaller<String> getLockAuthResult(@Param("stationId") String stationId);

  /**
   * 查询停车锁打开的距离限制
   */
  @Post("evrilin-charge/V1.1/map/parkinglock/unlock/distance/limit")
  DataCaller<String> getLockDistance();

  /**
   * The body is a LockOpenResponse, the same type goOpenLock returns. The status query can
   * therefore only be built once an unlock request has been made and its reply kept. The caller
   * hands that reply object back as the request body, so any fields the server needs to match the
   * unlock must survive in it.
   */
  @Post("evrilin-charge/V1.1/map/parkinglock/unlock/result")
  DataCaller<LockOpenStatusResponse> getOpenLockStatus(@Body LockOpenResponse lockOpenInfo);

  /**
   * This sends the unlock itself, from a LockOpenRequest body. Its LockOpenResponse reply is the
   * input that getOpenLockStatus later posts to the result path.
   */
  @Post("evrilin-charge/V1.1/map/parkinglock/unlock/request")
  DataCaller<LockOpenResponse> goOpenLock(@Body LockOpenRequest request);

  /**
   * This posts to the same V1.2 parkinglock/list path as getParkingLockList. getParkingLockList
   * sends a stationId value and binds ParkingLockBean, while this method sends a BaseListRequest
   * body and binds LockListResponse. Changing that path string affects both methods.
   */
  @Post("evrilin-charge/V1.2/map/station/parkinglock/list")
  DataCaller<LockListResponse> getLockList(@Body BaseListRequest<LockListRequest> request);

  /**
   * This uses the same BaseListRequest wrapper as getLockList and requestCommentListData, here
   * typed with TerminalInfoRequest. The list request and its item type travel together as one
   * body, and TerminalInfoResponse is the bound reply.
   */
  @Post("evrilin-charge/V1.2/map/station/status/info")
  DataCaller<TerminalInfoResponse> getTerminalInfo(
      @Body BaseListRequest<TerminalInfoRequest> request);

  /**
   * 获取偏好设置
   */
  @Get("evrilin-charge//v20/user/features/tsp/get")
  DataCaller<List<PreferenceSetResponse>> getPreferenceSet();

  /**
   * 重置
   */
  @Post("evrilin-charge/v20/user/features/tsp/reset")
  DataCaller<List<PreferenceSetResponse>> resetPreferenceSetting();

  /**
   * 保存
   */
  @Post("evrilin-charge/user/features/tsp/save")
  DataCaller<Object> savePreferenceSet(@Body PreferenceSetRequest request);

  //-----------------支付--------------

  /**
   * 开通一键支付授权
   */
  @Post("evrilin-charge/payment/payAuth/oneStepPayUserAuth")
  DataCaller<PlugPayAuthInfo> openPayUserAuth(@ParamMap HashMap<String, Object> map);

  /**
   * 关闭一键支付授权
   */
  @Post("evrilin-charge/payment/payAuth/oneStepPayAuthCancel")
  DataCaller<Boolean> closePayUserAuth(@ParamMap HashMap<String, Object> map);

  /**
   * 查询一键支付授权信息
   */
  @Post("evrilin-charge/payment/payAuth/oneStepPayAuthQuery")
  DataCaller<PlugPayAuthInfo> queryPayUserAuth(@ParamMap HashMap<String, Object> map);

  /**
   * 积分开关
   */
  @Post("evrilin-charge/plugCharger/integral/openAndClose")
  SourceCaller openZeekrScore(@Param("type") String type);

  /**
   * 账户设置开关
   */
  @Post("evrilin-charge/user/account/setting/openAndClose")
  SourceCaller doDeductionSwitch(@Param("type") String type,
      @Param("settingCode") String settingCode);

  /**
   * 获取后付信息
   */
  @Post("evrilin-charge/payment/after/pay/v4/sign")
  DataCaller<AfterPaySignBean> getAfterPaySign(@ParamMap HashMap<String, Object> map);

  /**
   * After-pay plan calculation on evrilin-charge. getHolderFeeTry does a similar calculation on
   * evrilin-base-front but binds PlanCalculateBean, not TryCalculateBean.
   */
  @Post("evrilin-charge/payment/after/pay/calculate/plan/v1")
  DataCaller<TryCalculateBean> tryCalculate(@ParamMap HashMap<String, Object> map);

  //-----------订单---------------------

  @Post("evrilin-charge/client/order/pay/confirmation")
  DataCaller<OrderPaySuccessResponse> getOrderPaySuccess(@Body OrderDetailRequest orderId);

  @Post("evrilin-charge/client/order/list")
  @Encrypt
  DataCaller<OrderListResponse> requestOrderListDataChargeMap(@Body OrderListRequestChargeMap bean);

  /**
   * Reserve order list on the evrilin-mobile-charge service. Parameters go as a free-form map, so
   * key names are not checked at compile time.
   */
  @Post("evrilin-mobile-charge/reserve/order/sdk/list")
  DataCaller<OrderListResponse> requestOrderListData(@ParamMap HashMap<String, Object> map);

  /**
   * This takes the same OrderDetailRequest body that getOrderPaySuccess sends to the pay
   * confirmation path. One request object built for an order can feed both the detail call and the
   * pay-confirmation call. The detail reply binds OrderDetailResponse.
   */
  @Post("evrilin-charge/client/order/detail/v3")
  DataCaller<OrderDetailResponse> getOrderDetail(@Body OrderDetailRequest bean);

  /**
   * Pay result looked up by orderId on evrilin-base-front. getPayStatusData asks evrilin-charge with
   * a map instead; both bind PayResultResponse.
   */
  @Post("evrilin-base-front/pay/queryPayResult")
  DataCaller<PayResultResponse> getPayStatus(@Param("orderId") String orderId);

  /**
   * Pay result from evrilin-charge. Keys in the map must match that service, not the orderId
   * parameter used by getPayStatus.
   */
  @Post("evrilin-charge/payment/pay/queryPayResult")
  DataCaller<PayResultResponse> getPayStatusData(@ParamMap HashMap<String, Object> map);

  /**
   * The collection-pay reply is bound as a Boolean, so the caller gets a plain true or false
   * rather than an order object. The map keys are not checked at compile time.
   */
  @Post("evrilin-charge/payment/pay/collectionPayOrder")
  DataCaller<Boolean> requestCollectionPayData(@ParamMap HashMap<String, Object> map);

  //------------充电----------------------

  /**
   * 可充电连接器列表查询
   */
  @Post("evrilin-charge/charging/get/pileInfo/scan/v3")
  DataCaller<ChargePileResponse> getPileConnectorList(@Param("qrCode") String qrCode);

  /**
   * This binds ChargeConfirmResponse from a ChargeConfirmRequest body. Unlike
   * getPileConnectorList, which sends only a scanned qrCode value, this call carries a whole
   * request bean.
   */
  @Post("evrilin-charge/charging/get/prepare/info/v4")
  DataCaller<ChargeConfirmResponse> getChargeConfirmInfo(@Body ChargeConfirmRequest request);

  /**
   * This binds PrepaidPreResponse from a PrepaidPreRequest body on the charging/ready/pre path. It
   * sits apart from requestPrepaid, which sends no arguments and reads PrepaidInfoResponse from
   * the payment service.
   */
  @Post("evrilin-charge/charging/ready/pre")
  DataCaller<PrepaidPreResponse> requestPrepaidPreSuccess(@Body PrepaidPreRequest request);

  /**
   * This starts charging from a StartChargeRequest body and binds StartChargeResponse. Progress
   * afterwards is read through getQueryChargeState, which uses a map instead of a bean.
   */
  @Post("evrilin-charge/charging/start")
  DataCaller<StartChargeResponse> requestStartCharge(@Body StartChargeRequest bean);

  /**
   * The charge state is fetched by a free-form map, so the key names must match the V1.1
   * order/detail path on evrilin-charge. It binds ChargeStateResponse, not the OrderDetailResponse
   * used by getOrderDetail.
   */
  @Post("evrilin-charge/charging/V1.1/order/detail")
  DataCaller<ChargeStateResponse> getQueryChargeState(@ParamMap HashMap<String, Object> map);

  /**
   * This sends no arguments of its own and binds the reply as Object, so the caller gets no typed
   * fields and can only act on whether the call succeeded.
   */
  @Post("evrilin-base-front/agreement/holdFee/confirm")
  DataCaller<Object> postAgreeParkingCharge();

  /**
   * Hold-fee order detail on evrilin-base-front, with parameters passed as a map.
   */
  @Post("evrilin-base-front/norder/holdFee/detail")
  DataCaller<ParkingChargeOrderDetailBean> getParkingChargeOrderDetail(
      @ParamMap HashMap<String, Object> map);

  /**
   * This is the v2 hold-fee page on evrilin-base-front, sent as a map. It binds OrderListResponse,
   * which four methods here share: requestOrderListDataChargeMap, requestOrderListData, this one
   * and getProductOrderList. A change to that class affects every one of these lists.
   */
  @Post("evrilin-base-front/norder/holdFee/page/v2")
  DataCaller<OrderListResponse> getParkingChargeOrderList(@ParamMap HashMap<String, Object> map);

  /**
   * Sign data from evrilin-base-front, bound as a plain String. getAfterPaySign binds a full
   * AfterPaySignBean from evrilin-charge instead.
   */
  @Post("evrilin-base-front/pay/order/v3/sign")
  DataCaller<String> getPCAfterPaySign(@ParamMap HashMap<String, Object> map);

  /**
   * 查询个人偏好的起始电量
   */
  @Post("evrilin-charge/v20/map/tsp/person/preference")
  DataCaller<StartElectricQuantityBean> requestStartEq();

  /**
   * This returns a list of ChargePileResponse from a map. getPileConnectorList returns a single
   * ChargePileResponse from one qrCode value, so the same response class serves both a scan lookup
   * and an entry lookup.
   */
  @Post("evrilin-charge/charging/get/pileInfo/entry")
  DataCaller<List<ChargePileResponse>> requestChargePile(@ParamMap HashMap<String, Object> map);

  /**
   * Both this method and getCanScanCharge take no arguments and bind CanChargeResponse, but they
   * hit different paths: order/can/charge here and client/order/can/charge/v2 there. Choosing one
   * over the other changes which server check answers.
   */
  @Post("evrilin-charge/order/can/charge")
  DataCaller<CanChargeResponse> requestCanBillResult();

  /**
   * 判断是否可以扫码充电
   */
  @Post("evrilin-charge/client/order/can/charge/v2")
  DataCaller<CanChargeResponse> getCanScanCharge();

  /**
   * Pay detail on the evrilin-sell service, keyed by orderNo rather than orderId.
   */
  @Post("evrilin-sell/order/pay/payDetail")
  DataCaller<ParkingChargeOrderSuccessBean> getPayDetail(@Param("orderNo") String orderNo);

  /**
   * 添加评价
   */
  @Post("evrilin-charge/remark/add")
  SourceCaller addEvaluate(@Body AddEvaluateRequest bean);

  /**
   * 评价列表
   */
  @Post("evrilin-charge/remark/list")
  @Encrypt
  DataCaller<CommentListResponse> requestCommentListData(
      @Body BaseListRequest<CommentListRequest> request);

  /**
   * 查询评价
   */
  @Get("evrilin-charge/remark/detailByOrderDetailId")
  DataCaller<CommentListResponse.RecordsBean> getCommentByOrderId(
      @Param("orderDetailId") String orderDetailId);

  /**
   * 删除评价
   */
  @Post("evrilin-charge/remark/remove")
  DataCaller<String> requestCommentDeleteData(@ParamMap HashMap<String, Object> map);

  /**
   * 评价标签
   */
  @Post("evrilin-charge/remark/v2/tagList")
  DataCaller<List<EvaluateRemarkResponse>> getEvaluateRemark();

  /**
   * 点赞
   */
  @Post("evrilin-charge/remark/like")
  DataCaller<String> requestCommentLikeData(@Body CommentLikeRequest bean);

  /**
   * 评价说明地址
   */
  @Post("evrilin-charge/remark/info/url")
  DataCaller<String> requestRemarkUlr();

  /**
   * 评价标签统计
   */
  @Post("evrilin-charge/remark/tag/statistic")
  DataCaller<List<CommentLabelResponse>> requestCommentLabelData(
      @Body HashMap<String, Object> map);

  /**
   * 评价雷达
   */
  @Post("evrilin-charge/remark/radar")
  DataCaller<CommentRadarResponse> requestCommentRadarData(@Body HashMap<String, Object> map);

  /**
   * 检查是否可评价
   */
  @Post("evrilin-charge/remark/can")
  DataCaller<Boolean> requestCanCommentRequest(@Body CanCommentRequest bean);

  /**
   * 预充信息
   */
  @Post("evrilin-charge/payment/get/prePay/info")
  DataCaller<PrepaidInfoResponse> requestPrepaid();

  /**
   * 收费权益列表
   */
  @Post("evrilin-charge/payment/after/pay/v4/channel/list")
  DataCaller<PayRightsListBean> getRightsList(@Param("orderDetailId") String orderDetailId);

  /**
   * 获取gatefree配置
   */
  @Post("evrilin-charge/gatefree/getOrderGateFreeConfig")
  DataCaller<ParkingDiscountConfigResponse> getParkingDiscountConfig(
      @ParamMap HashMap<String, Object> map);

  /**
   * gatefree
   */
  @Post("evrilin-charge/gatefree/getGateFreeResult")
  DataCaller<ParkingDiscountResultResponse> getParkingDiscountResult(
      @ParamMap HashMap<String, Object> map);

  /**
   * 保存偏好设置
   */
  @Post("evrilin-charge/v20/user/features/tsp/save")
  DataCaller<Object> requestSavePreferenceSet(@Body PreferenceSetRequest bean);

  /**
   * 充电桩终端查询
   */
  @Post("evrilin-charge/find/station/connector/page")
  DataCaller<ChargeParkingListBean> getTerminalDetail(@ParamMap HashMap<String, Object> map);

  /**
   * 充电站详情
   */
  @Post("evrilin-charge/find/station/detail")
  DataCaller<ChargeStationBean> getChargeStationDetail(@Param("stationId") String stationId);

  /**
   * 充电站动态信息
   */
  @Post("evrilin-charge/find/station/dynamic")
  DataCaller<ChargeStationDetailDynamicBean> getChargeStationDetailDynamic(
      @Param("stationId") String stationId);

  /**
   * This is the only call to evrilin-station-landing-front. It looks up an activity by the
   * activityInfoId key and binds ActivityInfo.
   */
  @Post("evrilin-station-landing-front/coBuild/app/common/out/getActivityAddress")
  DataCaller<ActivityInfo> getActivityAddress(@Param("activityInfoId") String activityInfoId);

  /**
   * 提交反馈
   */
  @Post("evrilin-charge/feedback/addFeedback")
  DataCaller<Object> commitFeedback(@ParamMap HashMap<String, Object> map);

  /**
   * 获取联系人列表
   */
  @Post("evrilin-charge/feedback/get/contactor/list")
  DataCaller<FeedbackContactorBean> getFeedbackContactorList();

  /**
   * 获取标签列表
   */
  @Post("evrilin-charge/feedback/get/tag/list")
  DataCaller<FeedbackTagListBean> getFeedbackTagList(@Param("contactorId") String contactorId);

  /**
   * 获取功能中心列表
   */
  @Post("evrilin-charge/common/function/center/setting/v2")
  DataCaller<FunctionCenterListResponse> getFunctionCenterList();

  /**
   * This fetches a popup by the cmsResourceCode key and binds ActivityDialogInfoResponse.
   * postCloseActivityDialog, below, reports a close with a map body and gets back a Boolean.
   */
  @Post("evrilin-base-front/popup/get")
  DataCaller<ActivityDialogInfoResponse> getActivityDialogInfo(
      @Param("cmsResourceCode") String cmsResourceCode);

  @Post("evrilin-base-front/popup/close")
  DataCaller<Boolean> postCloseActivityDialog(
      @Body HashMap<String, Object> map);

  /**
   * The key sent is cmsResourceCode, taken from the annotation, even though the Java parameter is
   * named id. This is the same key getActivityDialogInfo uses, and the reply binds a list of
   * BannerInfoResponse.
   */
  @Post("evrilin-base-front/banner/get")
  DataCaller<List<BannerInfoResponse>> getBannerInfo(@Param("cmsResourceCode") String id);

  /**
   * 获取消息中心信息
   */
  @Post("evrilin-charge/message/center/v2")
  DataCaller<List<MessageCenterResponse>> requestMessageCenterInfo();

  /**
   * 权益
   */
  @Post("evrilin-charge/user/right/query")
  DataCaller<RightsAndBenefitsListResponse> requestRightsAndBenefitsInfo();

  /**
   * Plan calculation on evrilin-base-front, bound as PlanCalculateBean. The after-pay counterpart
   * is tryCalculate.
   */
  @Post("evrilin-base-front/norder/calculate/plan")
  DataCaller<PlanCalculateBean> getHolderFeeTry(@ParamMap HashMap<String, Object> params);

  /**
   * 查询用户是否开通预授权
   */
  @Post("evrilin-charge/payment/pay/queryPrePayFreezeStatus")
  DataCaller<PayFreezeBean> requestPayFreezeStatus(
      @ParamMap HashMap<String, Object> map);

  /**
   * 修改订单支付配置
   */
  @Post("evrilin-charge/user/settle/order/modify")
  DataCaller<String> updatePayOrder(@Param("settingTypeList") List<Integer> settingTypeLis);

  /**
   * This sends settleOrderSwitchStatus as a String and binds a String reply. It works with
   * updatePayOrder, which sends the list of setting types, and queryPaySetting, which reads the
   * settings back as an encrypted PaySettingBean.
   */
  @Post("evrilin-charge/user/settle/order/switch")
  DataCaller<String> switchPayOrder(
      @Param("settleOrderSwitchStatus") String settleOrderSwitchStatus);

  /**
   * 获取订单支付配置
   */
  @Post("evrilin-charge/user/settle/order/query")
  @Encrypt
  DataCaller<PaySettingBean> queryPaySetting();

  /**
   * 车辆列表
   */
  @Post("evrilin-charge/plugCharger/vehicle/list")
  DataCaller<List<CarInfo>> getCarList();

  /**
   * 即插即充车辆信息
   */
  @Post("evrilin-charge/V1.1/plugCharger/vehicle/info")
  @Encrypt
  DataCaller<PlugPayInfo> getPlugPayInfo(@Param("vinCode") String vinCode);

  /**
   * 更新即插即充设置排序
   */
  @Post("evrilin-charge/plugCharger/update/setting/sort")
  DataCaller<Boolean> updateSetting(@ParamMap HashMap<String, Object> map);

  /**
   * 即插即充开关
   */
  @Post("evrilin-charge/plugCharger/auth/whiteList/plugCharge/openAndClose")
  DataCaller<String> openAndClosePlugPay(@ParamMap HashMap<String, Object> map);

  /**
   * 更新车辆
   */
  @Post("evrilin-charge/plugCharger/vehicle/update")
  DataCaller<String> updateCar(@ParamMap HashMap<String, Object> mapParam);

  /**
   * 获取即插即充设置排序
   */
  @Post("evrilin-charge/plugCharger/setting/sort")
  DataCaller<PlugPaySettingItemInfo.LyPlugPaySettingInfo> getSettingInfo();

  /**
   * 检查即插即充入口及车架号
   */
  @Post("evrilin-charge/V1.1/plugCharger/checkButtonAndVinCode")
  DataCaller<CheckPlugPayEntranceResponse> requestCheckPlugPayEntrance();

  /**
   * Goods order page on evrilin-base-front, also bound to the shared OrderListResponse.
   */
  @Post("/evrilin-base-front/norder/goodsOrder/page")
  DataCaller<OrderListResponse> getProductOrderList(@ParamMap HashMap<String, Object> param);

  /**
   * This is the V1.2 map/station/dynamic path, sent as a map and bound as StationBubbleResponse.
   * It is a different call from getChargeStationDetailDynamic, which sends one stationId to
   * find/station/dynamic and binds ChargeStationDetailDynamicBean.
   */
  @Post("evrilin-charge/V1.2/map/station/dynamic")
  DataCaller<StationBubbleResponse> getStationBubble(@ParamMap HashMap<String, Object> params);

  /**
   * 路线规划
   */
  @Post("evrilin-charge/v20/map/tsp/GaoDe")
  DataCaller<RoutePlanResponse> getRoutePlanData(@Body RoutePlanRequest bean);

  /**
   * 查询路线规划详情
   */
  @Post("evrilin-charge/v20/map/tsp/plan/detail")
  DataCaller<RoutePlanDetailBean> getRoutePlanDetail(@Param("key") String key);

  /**
   * This sends a BillConsumerListRequest body to the receipt page list on evrilin-charge and binds
   * BillConsumerListResponse, a list type separate from the shared OrderListResponse.
   */
  @Post("evrilin-charge/order/receipt/page/list")
  DataCaller<BillConsumerListResponse> requestBillConsumerData(@Body BillConsumerListRequest bean);

  /**
   * Like STATION_MAIN_PAGE_ID, this is implicitly public static final and held as a String.
   * Compare it with equals against a code received as text rather than parsing either value to a
   * number.
   */
  String CODE_SENSITIVE_WORDS = "52213";
}

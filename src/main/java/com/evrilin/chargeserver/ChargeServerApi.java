/*
 * Declares the server endpoints for the charging reservation flow as annotated interface methods.
 * Each method pairs a @Get or @Post relative path with @Param-named arguments or a @Body object
 * and returns a DataCaller typed to its response, and DefaultHttpFactory is named as the client
 * factory. Paths under evrilin-mobile-charge cover the cache and index setup, pickup times, price
 * preload and calculation, order creation, payment, the payment result and order messages. Paths
 * under evrilin-base-front cover banners and popups. Calls share parameters: priceId goes to
 * preload and calcPrice, and orderId goes to goPay, orderStatus and updateMessageState.
 */
package com.evrilin.chargeserver;

import com.evrilin.chargeserver.bean.request.CreateOrderRequest;
import com.evrilin.chargeserver.bean.response.BannerInfo;
import com.evrilin.chargeserver.bean.response.CalcPriceResponse;
import com.evrilin.chargeserver.bean.response.ChargeServerCacheResponse;
import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse;
import com.evrilin.chargeserver.bean.response.CreateOrderResponse;
import com.evrilin.chargeserver.bean.response.MessageInfo;
import com.evrilin.chargeserver.bean.response.OrderStatusResponse;
import com.evrilin.chargeserver.bean.response.OrderTimeResponse;
import com.evrilin.chargeserver.bean.response.PopBannerResponse;
import com.evrilin.chargeserver.bean.response.PreloadResponse;
import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Get;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * No implementation appears in this interface, so the paths, parameter names and types in the
 * annotations are the full contract for each request.
 */
@Client(DefaultHttpFactory.class)
public interface ChargeServerApi {

    /**
     * This is held as a String so that its leading zero survives; an int or long would drop it.
     * Interface fields are implicitly public static final.
     */
    String CODE_BANNER = "0102020001";

    /**
     * This is a distinct code from CODE_BANNER, and it is kept as a String for the same
     * leading-zero reason.
     */
    String CODE_POPUP_BANNER = "0102010001";

    @Get("evrilin-mobile-charge/reserve/order/param/cache")
    DataCaller<ChargeServerCacheResponse> initCache();

    /**
     * areaCode is a String, so any leading zeros in the code are kept as given.
     */
    @Post("evrilin-mobile-charge/index/V4/init")
    DataCaller<ChargeServerInitResponse> init(@Param("areaCode") String areaCode);

    /**
     * serviceType is an int while cityCode and both coordinates are Strings, so callers must turn
     * longitude and latitude into text first. preload takes the same serviceType, cityCode and
     * coordinates, plus a priceId and a pickupTime.
     */
    @Post("evrilin-mobile-charge/index/time/recommend")
    DataCaller<List<OrderTimeResponse>> timeList(@Param("serviceType") int serviceType, @Param("cityCode") String cityCode,
                                                 @Param("pickupLongitude") String pickupLongitude, @Param("pickupLatitude") String pickupLatitude);

    /**
     * 获取预加载数据
     *
     * @param priceId         价格id
     * @param serviceType     服务类型
     * @param pickupTime      上门时间
     * @param cityCode        城市code
     * @param pickupLongitude 经度
     * @param pickupLatitude  纬度
     * @return {@link DataCaller}<{@link PreloadResponse}>
     */
    @Post("evrilin-mobile-charge/index/V4/price/preload")
    DataCaller<PreloadResponse> preload(@Param("priceId") String priceId, @Param("serviceType") int serviceType,
                                        @Param("pickupTime") String pickupTime, @Param("cityCode") String cityCode,
                                        @Param("pickupLongitude") String pickupLongitude, @Param("pickupLatitude") String pickupLatitude);

    /**
     * 计算价格
     *
     * @param serviceType       服务类型
     * @param priceId           价格id
     * @param discountCouponIds 折扣券id列表
     * @param integralAmount    积分抵扣数量
     * @return {@link DataCaller}<{@link CalcPriceResponse}>
     */
    @Post("evrilin-mobile-charge/index/V4/price/calc")
    DataCaller<CalcPriceResponse> calcPrice(@Param("serviceType") int serviceType, @Param("priceId") String priceId,
                                            @Param("discountCouponIds") List<String> discountCouponIds, @Param("integralAmount") long integralAmount);

    /**
     * 创建订单
     *
     * @param createOrderRequest {@link CreateOrderRequest}
     * @return {@link DataCaller}<{@link CreateOrderResponse}>
     */
    @Post("evrilin-mobile-charge/reserve/v4/order/create")
    DataCaller<CreateOrderResponse> createOrder(@Body CreateOrderRequest createOrderRequest);

    /**
     * 统一下单支付
     *
     * @param orderId    订单id
     * @param payOrder   支付类型
     * @param payType    支付方式
     * @param payChannel 支付渠道
     * @param appId      应用id
     * @return {@link DataCaller}<{@link String}>
     */
    @Post("evrilin-mobile-charge/reserve/v4/pay")
    DataCaller<String> goPay(@Param("orderId") String orderId, @Param("payOrder") int payOrder, @Param("payType") String payType,
                             @Param("payChannel") String payChannel, @Param("appId") String appId);


    /**
     * 获取订单支付结果
     *
     * @param orderId 订单id
     * @return {@link DataCaller}<{@link OrderStatusResponse}>
     */
    @Post("evrilin-mobile-charge/reserve/pay/result")
    DataCaller<OrderStatusResponse> orderStatus(@Param("orderId") String orderId);

    /**
     * 获取消息提示列表
     */
    @Post("evrilin-mobile-charge/reserve/order/msgtips")
    DataCaller<ArrayList<MessageInfo>> messageList();

    /**
     * 消息盒子 更新阅读状态
     */
    @Post("evrilin-mobile-charge/reserve/order/message/confirm")
    DataCaller<String> updateMessageState(@Param("orderId") String orderId, @Param("templateId") String templateId);

    /**
     * 获取轮播图信息
     */
    @Post("evrilin-base-front/banner/get")
    DataCaller<List<BannerInfo>> getBannerInfo(@Param("cmsResourceCode") String cmsResourceCode);

    /**
     * 获取弹窗信息
     */
    @Post("evrilin-base-front/popup/get")
    DataCaller<PopBannerResponse> popupBannerInfo(@Param("cmsResourceCode") String cmsResourceCode);

    /**
     * 关闭弹窗
     */
    @Post("evrilin-base-front/popup/close")
    DataCaller<Boolean> closePopupBanner(@Body HashMap<String, Object> body);

}

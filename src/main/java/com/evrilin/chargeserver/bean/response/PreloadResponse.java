/*
 * Pre-order result for the settlement page: the chosen price package and its price levels, parking
 * details, points deduction and the coupons picked for the order. It implements Serializable, so
 * an instance can go through Java serialization. That requires any nested values to be
 * serializable too, and String, long and the List contents shown meet this. Amounts are strings,
 * while point totals are longs.
 */
package com.evrilin.chargeserver.bean.response;

import java.io.Serializable;
import java.util.List;

public class PreloadResponse implements Serializable {
    public String priceId;//套餐id
    public String priceName;
    public String originalPrice;
    public String currentPrice;//折后价
    public String couponPrice;//券后价
    public String suggestDiscount;//建议价
    public String payPrice;//实际支付价格

    public boolean hasParkingToPay;//是否需要购买停车券
    public String parkingId;
    public String parkingLocationUrl;

    public boolean zeekerIntegralAfford;//特微积分是否可抵扣实际支付价格
    public String zeekerCanotUsedReason;//提示
    /**
     * Points are whole numbers held as long; zeekerIntegralAmount is the part of this total used
     * for the deduction.
     */
    public long zeekerTotalIntegralAmount;//特微积分积分总额
    public long zeekerIntegralAmount;//特微积分抵扣积分
    public String serviceFee;//服务价格
    public String electricValue;//电量
    public String freeCancelEndTime;

    public List<String> bestCouponIds;
    public String memberCouponId; //择优选取的关联券ID 在券管理优惠卷id
    /**
     * Only 0, 1 and 2 are named here; the shown code does not check that the value stays in that
     * range.
     */
    public int couponType;//0暂无 1 品牌服务券 2 优惠券
    public int userCouponQuantity;//可用优惠券
}

/*
 * Carries the data for a charge-confirmation response as one mutable JavaBean, with connector,
 * station, fee, rights, car, parking lock, points and payment-setting details, some grouped into
 * static nested beans. Each class only stores what its setters receive and returns it unchanged,
 * with no validation, derived values or links between fields. Setter order therefore does not
 * matter, and related-looking values must be kept consistent by whoever fills the object. The
 * outer class and every nested class implement Serializable, so Java serialization works as long
 * as each referenced object is serializable too.
 */
package com.evrilin.chargemap.bean.response;

import com.evrilin.chargemap.bean.ChargeStationBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes it, and earlier serialized instances then fail to
 * deserialize with InvalidClassException. Serializing also requires the stored ElectricFeeListBean
 * and ChargeStationBean.ElectricFeeListItemVo elements, and the List implementations actually
 * used, to be serializable.
 */
public class ChargeConfirmResponse implements Serializable {
    private String connectorId;
    /**
     * Primitive int, so a response whose connector status was never set reports 0,
     * indistinguishable from a status explicitly set to 0.
     */
    private int connectorStatus;
    private String connectorNo;
    private String electricFeel;
    /**
     * Held alongside electricFeeListNew, which uses ChargeStationBean.ElectricFeeListItemVo
     * elements; the two lists are set and read independently, and nothing copies one into the
     * other.
     */
    private List<ElectricFeeListBean> electricFeeList;
    //新版服务费电费
    private List<ChargeStationBean.ElectricFeeListItemVo> electricFeeListNew;
    private String electricFeeTime;
    private String equipmentNo;

    /**
     * This value, outFeeElectric and outFeeService are plain strings, so any arithmetic needs
     * parsing, for example new BigDecimal("1.20"), and a null or non-numeric value only surfaces
     * at that point.
     */
    private String nowElectricFeeString;
    private String outFeeElectric;
    private String outFeeService;
    private String timeFrame;//时间段
    private String parkingFeeInfo;

    //权益相关
    private String rightsLogoUrl;
    //权益状态栏相关
    private String statusLogoUrl;
    private String url;
    /**
     * Stored separately from rightsDTOList: nothing requires this object to be one of the list's
     * elements, and replacing the list leaves it untouched.
     */
    private RightsDTO defaultRights;//默认使用权益
    private List<RightsDTO> rightsDTOList;
    private String stationId;
    private String stationName;

    /**
     * gwddFlag and gwddPriceMessage are not tied together, so the message can be non-null while
     * the flag is false, and the reverse.
     */
    private boolean gwddFlag;
    private String gwddPriceMessage;

    //充电权益
    private String serviceTime;
    /**
     * Kept as a string, like channelTotalPrice, and never recomputed from the fee fields or rights
     * balances held elsewhere in this object.
     */
    private String totalPrice;
    /**
     * This single name and URL pair is separate from agreementDTOListV2, whose AgreementDTOList
     * items carry the same two fields; setting one does not fill the other.
     */
    private String agreementName;//勾选协议名称
    private String agreementUrl;//勾选协议地址

    /**
     * Independent of the plateNumber inside carInfoDTO; the two can differ, since neither setter
     * updates the other.
     */
    private String plateNumber;

    private String providerNo;
    //商圈
    private String districtCode;
    //加盟方式
    private int stationType = 1;

    /**
     * The explicit false matches the boolean default, so an unset flag and a cleared flag read the
     * same.
     */
    private boolean caocao = false;//是否CaoCao

    /**
     * Null until set, so reading nested car fields through it throws NullPointerException before
     * setCarInfoDTO has run.
     */
    private CarInfoDTO carInfoDTO;

    private String latelyUseTimes;

    /**
     * Primitive boolean, so an unset state reads as false.
     */
    private boolean equipmentAuthState;//该桩认证状态

    /**
     * parkFreeFlag is not derived from parkingFee or holdFeeVO; each is set on its own and may
     * disagree with the others.
     */
    private boolean parkFreeFlag;// true:有免费时长
    private String parkingFee;// 电费/免费时长不足部分停车费/总停车费

    //积分（赠停）
    private IntegralDTO integralDTO;

    /**
     * Coordinates are strings, so map code has to parse them, for example with Double.parseDouble,
     * which throws NullPointerException when the value was never set.
     */
    private String stationLng;
    private String stationLat;
    /**
     * parkingLockFlag, parkingLockType and parkingLockInfo are set separately. An unset
     * parkingLockType reads 0, which is neither of the 1 and 2 listed beside it. parkingLockInfo
     * can stay null even when the flag is true.
     */
    private boolean parkingLockFlag;// 是否有锁
    private int parkingLockType; //1 自管锁  2 cmsv6
    private ParkingLockInfo parkingLockInfo;

    /**
     * startSocketOutTime is a string, so any timeout arithmetic needs parsing; neither it nor the
     * error message is tied to connectorStatus.
     */
    private String startSocketOutTime;// 次此超时时间
    private String startSocketErrorMessage; // 错误信息

    private String rightsTips;

    /**
     * Stored as given; it does not change which of totalPrice or channelTotalPrice the getters
     * return, since both are always returned exactly as set.
     */
    private boolean marketingPriceFlag;
    //渠道折后价
    private String channelTotalPrice;

    /**
     * Null until set; its remaining amount is a double, unlike the string prices in this class.
     */
    private RightsDeductInfo rightsDeductInfo;//剩余抵扣金额信息

    /**
     * Primitive boolean defaulting to false; it does not alter paySettingList or
     * defaultPaySetting.
     */
    private boolean postPayFlag;//桩是否开启了后付费
    /**
     * defaultPaySetting, firstSettingTypeVo and the entries of paySettingList share the
     * FirstSettingTypeVo type but are separate references. Nothing makes the default one of the
     * list entries. If the same instance is stored in two of them, a change made through one shows
     * through the other.
     */
    private FirstSettingTypeVo defaultPaySetting;//默认的支付设置(全额一次性缴纳/自动续费支付)
    private HoldFeeVO holdFeeVO;
    private List<AgreementDTOList> agreementDTOListV2;

    /**
     * power and parkNo are plain strings with no unit or format enforced.
     */
    private String power; //功率
    private String parkNo;// 车位No
    private List<FirstSettingTypeVo> paySettingList;//支付设置
    private String stationAnnounce;
    private String firstPayDesc;

    private String marketingActivityTagIconUrl;//营销活动类型标签
    private boolean showLinePrice;

    /**
     * Accessor pair for firstSettingTypeVo, which is declared after these methods; Java resolves
     * fields anywhere in the class body, so this order has no effect.
     */
    public FirstSettingTypeVo getFirstSettingTypeVo() {
        return firstSettingTypeVo;
    }

    public void setFirstSettingTypeVo(FirstSettingTypeVo firstSettingTypeVo) {
        this.firstSettingTypeVo = firstSettingTypeVo;
    }

    private FirstSettingTypeVo firstSettingTypeVo;

    public boolean isParkFreeFlag() {
        return parkFreeFlag;
    }

    public void setParkFreeFlag(boolean parkFreeFlag) {
        this.parkFreeFlag = parkFreeFlag;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public boolean isCaocao() {
        return caocao;
    }

    public void setCaocao(boolean caocao) {
        this.caocao = caocao;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public int getConnectorStatus() {
        return connectorStatus;
    }

    public void setConnectorStatus(int connectorStatus) {
        this.connectorStatus = connectorStatus;
    }

    public String getElectricFeel() {
        return electricFeel;
    }

    public void setElectricFeel(String electricFeel) {
        this.electricFeel = electricFeel;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this response and
     * for anyone else holding the same list.
     */
    public List<ElectricFeeListBean> getElectricFeeList() {
        return electricFeeList;
    }

    /**
     * Keeps the caller's reference rather than a copy; a null argument sets the list back to null.
     */
    public void setElectricFeeList(List<ElectricFeeListBean> electricFeeList) {
        this.electricFeeList = electricFeeList;
    }

    public String getElectricFeeTime() {
        return electricFeeTime;
    }

    public void setElectricFeeTime(String electricFeeTime) {
        this.electricFeeTime = electricFeeTime;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getNowElectricFeeString() {
        return nowElectricFeeString;
    }

    public void setNowElectricFeeString(String nowElectricFeeString) {
        this.nowElectricFeeString = nowElectricFeeString;
    }

    public String getOutFeeElectric() {
        return outFeeElectric;
    }

    public void setOutFeeElectric(String outFeeElectric) {
        this.outFeeElectric = outFeeElectric;
    }

    public String getOutFeeService() {
        return outFeeService;
    }

    public void setOutFeeService(String outFeeService) {
        this.outFeeService = outFeeService;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }

    public String getParkingFeeInfo() {
        return parkingFeeInfo;
    }

    public void setParkingFeeInfo(String parkingFeeInfo) {
        this.parkingFeeInfo = parkingFeeInfo;
    }

    /**
     * Returns the stored list, not a copy. It is null when never set, and an empty list stays
     * empty rather than becoming null, so callers must handle both cases.
     */
    public List<RightsDTO> getRightsDTOList() {
        return rightsDTOList;
    }

    public void setRightsDTOList(List<RightsDTO> rightsDTOList) {
        this.rightsDTOList = rightsDTOList;
    }

    public String getRightsLogoUrl() {
        return rightsLogoUrl;
    }

    public void setRightsLogoUrl(String rightsLogoUrl) {
        this.rightsLogoUrl = rightsLogoUrl;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStatusLogoUrl() {
        return statusLogoUrl;
    }

    public void setStatusLogoUrl(String statusLogoUrl) {
        this.statusLogoUrl = statusLogoUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RightsDTO getDefaultRights() {
        return defaultRights;
    }

    public void setDefaultRights(RightsDTO defaultRights) {
        this.defaultRights = defaultRights;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * Returns 1 until setStationType is called, because the field is initialised to 1 rather than
     * the int default 0.
     */
    public int getStationType() {
        return stationType;
    }

    public void setStationType(int stationType) {
        this.stationType = stationType;
    }

    public CarInfoDTO getCarInfoDTO() {
        return carInfoDTO;
    }

    public void setCarInfoDTO(CarInfoDTO carInfoDTO) {
        this.carInfoDTO = carInfoDTO;
    }

    public String getLatelyUseTimes() {
        return latelyUseTimes;
    }

    public void setLatelyUseTimes(String latelyUseTimes) {
        this.latelyUseTimes = latelyUseTimes;
    }

    public boolean isEquipmentAuthState() {
        return equipmentAuthState;
    }

    public void setEquipmentAuthState(boolean equipmentAuthState) {
        this.equipmentAuthState = equipmentAuthState;
    }

    public boolean isGwddFlag() {
        return gwddFlag;
    }

    public void setGwddFlag(boolean gwddFlag) {
        this.gwddFlag = gwddFlag;
    }

    public String getGwddPriceMessage() {
        return gwddPriceMessage;
    }

    public void setGwddPriceMessage(String gwddPriceMessage) {
        this.gwddPriceMessage = gwddPriceMessage;
    }


    public IntegralDTO getIntegralDTO() {
        return integralDTO;
    }

    public void setIntegralDTO(IntegralDTO integralDTO) {
        this.integralDTO = integralDTO;
    }

    public String getConnectorNo() {
        return connectorNo;
    }

    public void setConnectorNo(String connectorNo) {
        this.connectorNo = connectorNo;
    }

    public String getStationLng() {
        return stationLng;
    }

    public void setStationLng(String stationLng) {
        this.stationLng = stationLng;
    }

    public String getStationLat() {
        return stationLat;
    }

    public void setStationLat(String stationLat) {
        this.stationLat = stationLat;
    }

    public boolean isParkingLockFlag() {
        return parkingLockFlag;
    }

    public void setParkingLockFlag(boolean parkingLockFlag) {
        this.parkingLockFlag = parkingLockFlag;
    }

    public int getParkingLockType() {
        return parkingLockType;
    }

    public void setParkingLockType(int parkingLockType) {
        this.parkingLockType = parkingLockType;
    }

    public ParkingLockInfo getParkingLockInfo() {
        return parkingLockInfo;
    }

    public void setParkingLockInfo(ParkingLockInfo parkingLockInfo) {
        this.parkingLockInfo = parkingLockInfo;
    }

    public String getStartSocketOutTime() {
        return startSocketOutTime;
    }

    public void setStartSocketOutTime(String startSocketOutTime) {
        this.startSocketOutTime = startSocketOutTime;
    }

    public String getStartSocketErrorMessage() {
        return startSocketErrorMessage;
    }

    public void setStartSocketErrorMessage(String startSocketErrorMessage) {
        this.startSocketErrorMessage = startSocketErrorMessage;
    }

    public String getRightsTips() {
        return rightsTips;
    }

    public void setRightsTips(String rightsTips) {
        this.rightsTips = rightsTips;
    }

    public boolean isMarketingPriceFlag() {
        return marketingPriceFlag;
    }

    public void setMarketingPriceFlag(boolean marketingPriceFlag) {
        this.marketingPriceFlag = marketingPriceFlag;
    }

    public String getChannelTotalPrice() {
        return channelTotalPrice;
    }

    public void setChannelTotalPrice(String channelTotalPrice) {
        this.channelTotalPrice = channelTotalPrice;
    }

    public RightsDeductInfo getRightsDeductInfo() {
        return rightsDeductInfo;
    }

    public void setRightsDeductInfo(RightsDeductInfo rightsDeductInfo) {
        this.rightsDeductInfo = rightsDeductInfo;
    }

    public boolean isPostPayFlag() {
        return postPayFlag;
    }

    public void setPostPayFlag(boolean postPayFlag) {
        this.postPayFlag = postPayFlag;
    }

    public FirstSettingTypeVo getDefaultPaySetting() {
        return defaultPaySetting;
    }

    public void setDefaultPaySetting(FirstSettingTypeVo defaultPaySetting) {
        this.defaultPaySetting = defaultPaySetting;
    }

    public HoldFeeVO getHoldFeeVO() {
        return holdFeeVO;
    }

    public void setHoldFeeVO(HoldFeeVO holdFeeVO) {
        this.holdFeeVO = holdFeeVO;
    }

    /**
     * Static nested bean, so it is created with new ChargeConfirmResponse.HoldFeeVO() without an
     * outer instance; all five fields are strings and start null.
     */
    public static class HoldFeeVO implements Serializable {

        private String holdRemark;
        private String holdFeePriceUnit;
        private String holdRuleDesc;
        /**
         * The price and its unit are kept in separate strings, so any code that shows them
         * together has to join holdFeePrice and holdFeePriceUnit itself.
         */
        private String holdFeePrice;
        private String qaurl;//停车费说明链接

        public String getHoldRemark() {
            return holdRemark;
        }

        public void setHoldRemark(String holdRemark) {
            this.holdRemark = holdRemark;
        }

        public String getHoldFeePriceUnit() {
            return holdFeePriceUnit;
        }

        public void setHoldFeePriceUnit(String holdFeePriceUnit) {
            this.holdFeePriceUnit = holdFeePriceUnit;
        }

        public String getHoldRuleDesc() {
            return holdRuleDesc;
        }

        public void setHoldRuleDesc(String holdRuleDesc) {
            this.holdRuleDesc = holdRuleDesc;
        }

        public String getHoldFeePrice() {
            return holdFeePrice;
        }

        public void setHoldFeePrice(String holdFeePrice) {
            this.holdFeePrice = holdFeePrice;
        }

        public String getQaurl() {
            return qaurl;
        }

        public void setQaurl(String qaurl) {
            this.qaurl = qaurl;
        }
    }

    /**
     * lowFlag and lowTips are not computed from remaining; each of the three values holds exactly
     * what was last set.
     */
    public static class RightsDeductInfo implements Serializable {
        private boolean lowFlag;
        private String lowTips;

        /**
         * Unlike the string amounts in the outer class, this is a double, so a figure like 0.1 is
         * stored as the nearest binary fraction. Round when turning it into text, for example
         * String.format("%.2f", remaining).
         */
        private double remaining;//剩余抵扣金额，单位元

        public boolean isLowFlag() {
            return lowFlag;
        }

        public void setLowFlag(boolean lowFlag) {
            this.lowFlag = lowFlag;
        }

        public String getLowTips() {
            return lowTips;
        }

        public void setLowTips(String lowTips) {
            this.lowTips = lowTips;
        }

        public double getRemaining() {
            return remaining;
        }

        public void setRemaining(double remaining) {
            this.remaining = remaining;
        }
    }

    /**
     * Every field starts at its Java default: strings null, booleans false and openStatus 0.
     */
    public static class CarInfoDTO implements Serializable {
        private String id;
        private boolean usualCar;
        private String plateNumber;//车牌号
        private String vinCode;//车架号
        private String vehicleBrand;//汽车品牌
        private String vehicleModel;//汽车型号
        private String logoUrl;//车型对应图片地址
        /**
         * An unset openStatus reads 0, the first of the two values named beside it, so an object
         * that was never given a status looks identical to one explicitly given 0.
         */
        private int openStatus;//授权状态(0是新选车辆，1是已经授权)
        private boolean third;//是否是第三方用户

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isUsualCar() {
            return usualCar;
        }

        public void setUsualCar(boolean usualCar) {
            this.usualCar = usualCar;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public boolean isThird() {
            return third;
        }

        public void setThird(boolean third) {
            this.third = third;
        }
    }

    /**
     * Unlike the other nested beans, several fields start with non-null string defaults, so a
     * freshly built object already reports amounts before any setter runs.
     */
    public static class RightsDTO implements Serializable {
        private String accountId;//账户id
        private String name;//账户名
        /**
         * The default amounts are fixed strings: totalAmount reads "1000.00" and totalAmountThird
         * reads "300.00", while amount and amountThird read "0.00", until their setters replace
         * them. Passing null to a setter removes the default.
         */
        private String totalAmount = "1000.00";//总金额
        private String totalAmountThird = "300.00";//总金额
        private String amount = "0.00";//可用余额
        private String amountThird = "0.00";//可用余额
        private boolean own; //是否自持车
        /**
         * vin and carNo default to empty strings rather than null, so string methods called on
         * them do not throw until a setter stores null.
         */
        private String vin = "";
        private String carNo = "";

        /**
         * This per-account rightsLogoUrl is separate from the outer class's rightsLogoUrl field.
         */
        private String rightsLogoUrl;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalAmountThird() {
            return totalAmountThird;
        }

        public void setTotalAmountThird(String totalAmountThird) {
            this.totalAmountThird = totalAmountThird;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmountThird() {
            return amountThird;
        }

        public void setAmountThird(String amountThird) {
            this.amountThird = amountThird;
        }

        public boolean isOwn() {
            return own;
        }

        public void setOwn(boolean own) {
            this.own = own;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getRightsLogoUrl() {
            return rightsLogoUrl;
        }

        public void setRightsLogoUrl(String rightsLogoUrl) {
            this.rightsLogoUrl = rightsLogoUrl;
        }
    }

    /**
     * integralLeft starts as the string "0" while type and tip start null. The value is text, so
     * numeric use needs parsing, for example Integer.parseInt, which throws on null.
     */
    public static class IntegralDTO implements Serializable {

        private String integralLeft = "0";
        private String type;
        private String tip;

        public String getIntegralLeft() {
            return integralLeft;
        }

        public void setIntegralLeft(String integralLeft) {
            this.integralLeft = integralLeft;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * lockStatus and lockFrontStatus are ints that read 0 when unset; nothing derives
     * lockFrontStatusDesc from lockFrontStatus.
     */
    public static class ParkingLockInfo implements Serializable {

        private String outLockId;
        private int lockStatus;
        private String identCode;
        private int lockFrontStatus;
        private String lockFrontStatusDesc;

        public String getOutLockId() {
            return outLockId;
        }

        public void setOutLockId(String outLockId) {
            this.outLockId = outLockId;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getIdentCode() {
            return identCode;
        }

        public void setIdentCode(String identCode) {
            this.identCode = identCode;
        }

        public int getLockFrontStatus() {
            return lockFrontStatus;
        }

        public void setLockFrontStatus(int lockFrontStatus) {
            this.lockFrontStatus = lockFrontStatus;
        }

        public String getLockFrontStatusDesc() {
            return lockFrontStatusDesc;
        }

        public void setLockFrontStatusDesc(String lockFrontStatusDesc) {
            this.lockFrontStatusDesc = lockFrontStatusDesc;
        }
    }

    /**
     * Holds one name and URL pair; the outer class keeps a list of these in agreementDTOListV2.
     */
    public static class AgreementDTOList implements Serializable {

        private String agreementName;
        private String agreementUrl;

        public String getAgreementName() {
            return agreementName;
        }

        public void setAgreementName(String agreementName) {
            this.agreementName = agreementName;
        }

        public String getAgreementUrl() {
            return agreementUrl;
        }

        public void setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
        }
    }

    /**
     * settingType is an int code with settingTypeDesc as its separate text, and the code and text
     * are never checked against each other.
     */
    public static class FirstSettingTypeVo implements Serializable {
        private int settingType;
        private String settingTypeDesc;
        private boolean open;//是否是开启状态：false默认未开启，true默认开启

        public int getSettingType() {
            return settingType;
        }

        public void setSettingType(int settingType) {
            this.settingType = settingType;
        }

        public String getSettingTypeDesc() {
            return settingTypeDesc;
        }

        public void setSettingTypeDesc(String settingTypeDesc) {
            this.settingTypeDesc = settingTypeDesc;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getParkNo() {
        return parkNo;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    /**
     * Returns the stored list reference unchanged; it is never filled from electricFeeList.
     */
    public List<ChargeStationBean.ElectricFeeListItemVo> getElectricFeeListNew() {
        return electricFeeListNew;
    }

    public void setElectricFeeListNew(List<ChargeStationBean.ElectricFeeListItemVo> electricFeeListNew) {
        this.electricFeeListNew = electricFeeListNew;
    }

    /**
     * Returns the stored list unchanged, or null when setPaySettingList was never called.
     */
    public List<FirstSettingTypeVo> getPaySettingList() {
        return paySettingList;
    }

    public void setPaySettingList(List<FirstSettingTypeVo> paySettingList) {
        this.paySettingList = paySettingList;
    }

    /**
     * Returns the stored list unchanged, or null when setAgreementDTOListV2 was never called.
     */
    public List<AgreementDTOList> getAgreementDTOListV2() {
        return agreementDTOListV2;
    }

    public void setAgreementDTOListV2(List<AgreementDTOList> agreementDTOListV2) {
        this.agreementDTOListV2 = agreementDTOListV2;
    }

    public String getStationAnnounce() {
        return stationAnnounce;
    }

    public void setStationAnnounce(String stationAnnounce) {
        this.stationAnnounce = stationAnnounce;
    }

    public String getFirstPayDesc() {
        return firstPayDesc;
    }

    public void setFirstPayDesc(String firstPayDesc) {
        this.firstPayDesc = firstPayDesc;
    }

    public String getMarketingActivityTagIconUrl() {
        return marketingActivityTagIconUrl;
    }

    public void setMarketingActivityTagIconUrl(String marketingActivityTagIconUrl) {
        this.marketingActivityTagIconUrl = marketingActivityTagIconUrl;
    }

    /**
     * JavaBeans-style is-getter, so bean tools expose this value as the showLinePrice property.
     */
    public boolean isShowLinePrice() {
        return showLinePrice;
    }

    public void setShowLinePrice(boolean showLinePrice) {
        this.showLinePrice = showLinePrice;
    }
}

/*
 * Response bean for the plug-pay screen. It combines the user profile, the default payment
 * authorization, the bound vehicle, rights amounts and integral data, and is filled through
 * setters.
 */
package com.evrilin.chargemap.plug_pay;

import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.plug_pay.car.CarInfo;
import com.evrilin.chargemap.plug_pay.channel.PlugPaySettingItemInfo;

public class PlugPayInfo {


    /**
     * Stays 0 when the payload omits it, as does vehicleCount.
     */
    private int openPayAutoCount;
    private String agreementUrl;
    private String avatar;
    private String nickName;
    /**
     * Getter returns null when absent, so callers must check before use. The same holds for
     * vehicleInfoVo, the rights fields and integralDTO.
     */
    private PlugPaySettingItemInfo defaultPayAuto;

    private int vehicleCount;
    private CarInfo vehicleInfoVo;
    /**
     * The rights amounts are kept as strings and returned unchanged, so any formatting or parsing
     * falls to the caller.
     */
    private String rightAmount;
    private String rightTotalAmount;
    private String rightsLogoUrl;
    private ChargeConfirmResponse.IntegralDTO integralDTO;

    public int getOpenPayAutoCount() {
        return openPayAutoCount;
    }

    public void setOpenPayAutoCount(int openPayAutoCount) {
        this.openPayAutoCount = openPayAutoCount;
    }

    /**
     * Returns an empty string instead of null, as do the nickName and avatar getters, so these can
     * be bound to views without a null check.
     */
    public String getAgreementUrl() {
        return agreementUrl == null ? "" : agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public PlugPaySettingItemInfo getDefaultPayAuto() {
        return defaultPayAuto;
    }

    public void setDefaultPayAuto(PlugPaySettingItemInfo defaultPayAuto) {
        this.defaultPayAuto = defaultPayAuto;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public CarInfo getVehicleInfoVo() {
        return vehicleInfoVo;
    }

    public void setVehicleInfoVo(CarInfo vehicleInfoVo) {
        this.vehicleInfoVo = vehicleInfoVo;
    }

    /**
     * Unlike the URL and profile getters, this getter and the other rights getters may return
     * null.
     */
    public String getRightAmount() {
        return rightAmount;
    }

    public void setRightAmount(String rightAmount) {
        this.rightAmount = rightAmount;
    }

    public String getRightTotalAmount() {
        return rightTotalAmount;
    }

    public void setRightTotalAmount(String rightTotalAmount) {
        this.rightTotalAmount = rightTotalAmount;
    }

    public String getRightsLogoUrl() {
        return rightsLogoUrl;
    }

    public void setRightsLogoUrl(String rightsLogoUrl) {
        this.rightsLogoUrl = rightsLogoUrl;
    }

    public ChargeConfirmResponse.IntegralDTO getIntegralDTO() {
        return integralDTO;
    }

    public void setIntegralDTO(ChargeConfirmResponse.IntegralDTO integralDTO) {
        this.integralDTO = integralDTO;
    }

}

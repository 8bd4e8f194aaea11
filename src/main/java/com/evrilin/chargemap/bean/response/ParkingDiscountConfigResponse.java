/*
 * Plain holder for a parking discount setup, with four fields set and read through getters and
 * setters and no checks or derived values.
 */
package com.evrilin.chargemap.bean.response;

public class ParkingDiscountConfigResponse {
    private String gateFreeType;
    private String plateNumber;
    private String buttonText;
    /**
     * A primitive, so it reads false when the source gives no value, while the String fields stay
     * null.
     */
    private boolean showButton;

    public String getGateFreeType() {
        return gateFreeType;
    }

    public void setGateFreeType(String gateFreeType) {
        this.gateFreeType = gateFreeType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }


}

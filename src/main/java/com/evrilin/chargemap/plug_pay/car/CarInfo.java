/*
 * Holds one vehicle of the user's car list. Its String getters return an empty string in place of
 * null, so the list screen can concatenate and show them without null checks. It also carries two
 * flags: checked, which the list screen treats as the current vehicle, and isSelect, which holds
 * the user's pending choice on that screen.
 */
package com.evrilin.chargemap.plug_pay.car;

public class CarInfo {
    /**
     * Defaults to 0 until set. The list screen compares vehicles by this id.
     */
    private long id = 0; //车辆id
    private String vinCode; //车辆识别码(VIN码/车架号)
    private int openStatus; //0 是没有开通  1 是开通
    private String plateNumber;//车牌
    private String vehicleModel; // 车型词条
    private String vehicleBrand; // 车辆品牌
    private boolean checked;
    /**
     * This flag is local UI state, kept apart from checked so that picking a row does not change
     * which vehicle is marked current.
     */
    private boolean isSelect;

    /**
     * 是否已开通
     */
    public boolean isOpen() {
        // Any nonzero status counts as opened, not only 1.
        return openStatus != 0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVinCode() {
        return vinCode == null ? "" : vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getPlateNumber() {
        return plateNumber == null ? "" : plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVehicleModel() {
        return vehicleModel == null ? "" : vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleBrand() {
        return vehicleBrand == null ? "" : vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

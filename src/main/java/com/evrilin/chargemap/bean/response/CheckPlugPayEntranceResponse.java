/*
 * Reports whether plug-and-charge entry points are shown and the result of a vehicle binding, plus
 * an optional guide object. The outer class holds the flags and a message. The nested
 * PlugChargeGuideDTO holds the guide's title, remarks, type code, vinCode, and order and station
 * references. Values pass through plain accessors, except that the binding message is never
 * returned as null.
 */
package com.evrilin.chargemap.bean.response;

public class CheckPlugPayEntranceResponse {

    /**
     * All three booleans default to false, so an object built without them shows neither button
     * and reports no binding.
     */
    private boolean showButton; //是否显示，true-显示，false-不显示

    private boolean bindVinCode; // 是否绑定vinCode success

    private String bindVinMessage;

    /**
     * Null when no guide was supplied; the getter returns it as stored, so callers should check it
     * before reading its fields.
     */
    private PlugChargeGuideDTO plugChargeGuideDTO;

    private boolean showRightButton; //导航上面是否显示即插即充按钮

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public boolean isBindVinCode() {
        return bindVinCode;
    }

    public void setBindVinCode(boolean bindVinCode) {
        this.bindVinCode = bindVinCode;
    }

    /**
     * Maps a null message to an empty string, so an unset message yields "" while a stored "ok"
     * comes back as "ok"; a missing message and an empty one look the same to callers.
     */
    public String getBindVinMessage() {
        return bindVinMessage == null ? "" :bindVinMessage;
    }

    public void setBindVinMessage(String bindVinMessage) {
        this.bindVinMessage = bindVinMessage;
    }

    public PlugChargeGuideDTO getPlugChargeGuideDTO() {
        return plugChargeGuideDTO;
    }

    public void setPlugChargeGuideDTO(PlugChargeGuideDTO plugChargeGuideDTO) {
        this.plugChargeGuideDTO = plugChargeGuideDTO;
    }

    public boolean isShowRightButton() {
        return showRightButton;
    }

    public void setShowRightButton(boolean showRightButton) {
        this.showRightButton = showRightButton;
    }

    /**
     * Unlike the station tag type, this class is not Serializable; type is an int, so an absent
     * value reads as 0.
     */
    public static class PlugChargeGuideDTO {

        /**
         * title : 即插即充服务介绍
         * remarks : 为了解决老司机每次充电时都需要扫码，新司机寻桩插枪以及认证充电耗时耗力的痛点需求，我们特别推出即插即充服务，您充电时无需扫码，在加载器就近寻找到即插即充的充电桩后，将充电枪插到充电桩上，就可开始充电啦~
         * type : 1
         * vinCode : 123456
         */
        private String orderBaseId; //充电单ID
        private int type;
        private String vinCode;
        private String title;
        private String remarks;
        private String orderDetailId;
        private String stationName;
        private String stationId;
        private String providerNo;

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getOrderBaseId() {
            return orderBaseId;
        }

        public void setOrderBaseId(String orderBaseId) {
            this.orderBaseId = orderBaseId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVinCode() {
            return vinCode;
        }

        public void setVinCode(String vinCode) {
            this.vinCode = vinCode;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getProviderNo() {
            return providerNo;
        }

        public void setProviderNo(String providerNo) {
            this.providerNo = providerNo;
        }
    }
}

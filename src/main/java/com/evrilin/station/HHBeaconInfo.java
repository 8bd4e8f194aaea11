/*
 * Holds one beacon's settings as a Serializable object: its type and sign number, a map of
 * relation entries keyed by string, a default prompt, an extra description and a next-beacon slot.
 * The nested relation type carries a prompt type and text, a black-list string and the sign of a
 * next beacon. Getters replace absent values with defaults, so getDefaultRelation yields a
 * relation with a non-zero prompt type and non-null text even when neither was set.
 */
package com.evrilin.station;

import java.io.Serializable;
import java.util.HashMap;

public class HHBeaconInfo implements Serializable {

    private int beaconType;
    private int beaconSign;
    private HashMap<String, HHBeaconRelationInfo> beaconRelationMap;
    private int defaultPromptType;
    private String defaultPromptText;
    private String additionDescription;

    /**
     * Null until setNextBeacon is called.
     */
    private HHBeaconRelationInfo nextBeacon;

    public int getDefaultPromptType() {
        // Zero, the int default when no value was set, is reported as 2; any other value,
        // negatives included, passes through unchanged.
        return defaultPromptType == 0 ? 2 : defaultPromptType;
    }

    // beacon 类型 2 表示入口
    public boolean isEntrance() {
        return beaconType == 2;
    }


    public HHBeaconRelationInfo getDefaultRelation() {
        // Builds a new relation on each call from the defaulting getters; for example, with
        // nothing set it carries type 2 and the fixed default prompt text.
        return new HHBeaconRelationInfo(getDefaultPromptType(), getDefaultPromptText());
    }


    public HHBeaconRelationInfo getNextBeacon() {
        return nextBeacon;
    }

    public void setNextBeacon(HHBeaconRelationInfo nextBeacon) {
        this.nextBeacon = nextBeacon;
    }

    public void setDefaultPromptType(int defaultPromptType) {
        this.defaultPromptType = defaultPromptType;
    }

    public String getDefaultPromptText() {
        // A null text falls back to a fixed default prompt, while an empty string is returned as
        // is.
        return defaultPromptText == null ? "请保持直行" : defaultPromptText;
    }

    public void setDefaultPromptText(String defaultPromptText) {
        this.defaultPromptText = defaultPromptText;
    }

    public int getBeaconType() {
        return beaconType;
    }

    public void setBeaconType(int beaconType) {
        this.beaconType = beaconType;
    }

    public int getBeaconSign() {
        return beaconSign;
    }

    public void setBeaconSign(int beaconSign) {
        this.beaconSign = beaconSign;
    }

    public String getAdditionDescription() {
        return additionDescription == null ? "" : additionDescription;
    }

    public void setAdditionDescription(String additionDescription) {
        this.additionDescription = additionDescription;
    }

    public HashMap<String, HHBeaconRelationInfo> getBeaconRelationMap() {
        // Returns the stored map itself, or null if none was set, so callers must check for null.
        return beaconRelationMap;
    }

    public void setBeaconRelationMap(HashMap<String, HHBeaconRelationInfo> beaconRelationMap) {
        this.beaconRelationMap = beaconRelationMap;
    }

    public static class HHBeaconRelationInfo implements Serializable {

        private String beaconBlackList;
        private int nextBeaConSign;
        private int promptType;
        private String promptText;

        public HHBeaconRelationInfo() {
        }

        public HHBeaconRelationInfo(int promptType, String promptText) {
            this.promptType = promptType;
            this.promptText = promptText;
        }


        public String getBeaconBlackList() {
            return beaconBlackList == null ? "" : beaconBlackList;
        }

        public void setBeaconBlackList(String beaconBlackList) {
            this.beaconBlackList = beaconBlackList;
        }


        public int getNextBeaConSign() {
            return nextBeaConSign;
        }

        public void setNextBeaConSign(int nextBeaConSign) {
            this.nextBeaConSign = nextBeaConSign;
        }

        public int getPromptType() {
            return promptType;
        }

        public void setPromptType(int promptType) {
            this.promptType = promptType;
        }

        public String getPromptText() {
            return promptText == null ? "" : promptText;
        }

        public void setPromptText(String promptText) {
            this.promptText = promptText;
        }
    }
}

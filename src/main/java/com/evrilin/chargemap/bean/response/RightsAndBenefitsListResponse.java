/*
 * Wraps a list of RightsAndBenefitsResponse items; the getter returns the stored list itself, or
 * null if setRightsDTOList never ran.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class RightsAndBenefitsListResponse {

    private List<RightsAndBenefitsResponse> rightsDTOList;

    public List<RightsAndBenefitsResponse> getRightsDTOList() {
        return rightsDTOList;
    }

    public void setRightsDTOList(List<RightsAndBenefitsResponse> rightsDTOList) {
        this.rightsDTOList = rightsDTOList;
    }
}

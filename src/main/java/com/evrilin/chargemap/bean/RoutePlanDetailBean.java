/*
 * Wraps one list of RoutePlanResponse.PlanResVoV20List items behind a getter and setter, with no
 * other state or logic.
 */
package com.evrilin.chargemap.bean;

import com.evrilin.chargemap.bean.response.RoutePlanResponse;
import java.util.List;

public class RoutePlanDetailBean {
    /**
     * Null until setPlanResVoV20List is called; the setter keeps the caller's list reference, so
     * later edits to that list show through the getter.
     */
    private List<RoutePlanResponse.PlanResVoV20List> planResVoV20List;

    public List<RoutePlanResponse.PlanResVoV20List> getPlanResVoV20List() {
        return planResVoV20List;
    }

    public void setPlanResVoV20List(List<RoutePlanResponse.PlanResVoV20List> planResVoV20List) {
        this.planResVoV20List = planResVoV20List;
    }


}

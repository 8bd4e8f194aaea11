/*
 * Adds nothing to BaseChargeStationModel; all of its behaviour is inherited.
 */
package com.evrilin.chargemap.model;

import com.evrilin.chargemap.model.base.BaseChargeStationModel;

public class SearchMapModel extends BaseChargeStationModel {
}

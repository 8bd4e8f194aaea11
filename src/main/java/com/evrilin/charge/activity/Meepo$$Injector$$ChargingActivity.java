/*
 * Copies six string values from the Intent that started a ChargingActivity into that activity's
 * fields. If the intent holds a Params parcel under the entry-params key, each value comes from
 * that parcel. Otherwise each value comes from a plain string extra with the same key. An
 * exception while reading is caught and logged, so fields assigned before it keep their values.
 */
package com.evrilin.charge.activity;

import android.content.Intent;
import android.util.Log;

import com.evrilin.library.meepo.core.Injector;
import com.evrilin.library.meepo.core.Params;

public final class Meepo$$Injector$$ChargingActivity implements Injector {
  @Override
  public void inject(Object origin) {
    // Any other origin type is ignored and nothing is changed.
    if (origin instanceof ChargingActivity) {
      ChargingActivity client = (ChargingActivity) origin;

      try {

        Intent intent = client.getIntent();

        if (intent.getParcelableExtra("meepo_entry_params") != null) {
          Params params = (Params) intent.getParcelableExtra("meepo_entry_params");
          client.mCarPlateNo = params.getString("carPlateNo");
          client.mCarVinCode = params.getString("carVinCode");
          client.mOrderBaseId = params.getString("orderBaseId");
          client.mOrderDetailId = params.getString("orderDetailId");
          client.mStationId = params.getString("stationId");
          client.mStationName = params.getString("stationName");
        } else {
          client.mCarPlateNo = intent.getStringExtra("carPlateNo");
          client.mCarVinCode = intent.getStringExtra("carVinCode");
          client.mOrderBaseId = intent.getStringExtra("orderBaseId");
          client.mOrderDetailId = intent.getStringExtra("orderDetailId");
          client.mStationId = intent.getStringExtra("stationId");
          client.mStationName = intent.getStringExtra("stationName");
        }

      } catch (Exception ex) {
        Log.w("MeepoInjectException", ex.getMessage());
      }

    }
  }
}

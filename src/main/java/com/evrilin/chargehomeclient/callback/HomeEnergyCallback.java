/*
 * Request callback that, on failure or error, hides the loading indicator of its optional view and
 * shows the failure message in a 1500 toast.
 */
package com.evrilin.chargehomeclient.callback;

import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.listener.IBaseView;

public class HomeEnergyCallback<Data> extends EnergyCallback<Data> {

  private IBaseView v;

  public HomeEnergyCallback(IBaseView v) {
    this.v = v;
  }

  public HomeEnergyCallback() {

  }

  @Override
  public void onFailure(EnergyFailure failure) {
    if (v != null) {
      v.hideLoading();
    }
    ToastManager.buildManager().showToast(failure.getMessage(), 1500);
  }

  @Override
  public void onError(EnergyError error) {
    // Errors take the failure path, which compiles only because an EnergyError can be passed where
    // an EnergyFailure is expected.
    onFailure(error);
  }

  @Override
  public void onDone() {
    if (v != null) {
      v.hideLoading();
    }
  }
}

/*
 * Empty view, presenter and model contract; only View gains members, all inherited from ILoadView.
 */
package com.evrilin.chargemap.contract;

import com.normelio.basework.listener.ILoadView;

public interface CaptureContract {

    interface View extends ILoadView {

    }

    interface IPresenter {

    }

    interface Model {

    }

}

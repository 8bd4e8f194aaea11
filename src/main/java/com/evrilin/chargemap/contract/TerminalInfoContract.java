/*
 * Declares empty view, presenter and model interfaces; the view only inherits ILoadView's members.
 */
package com.evrilin.chargemap.contract;

import com.normelio.basework.listener.ILoadView;

public interface TerminalInfoContract {

    interface View extends ILoadView {

    }

    interface IPresenter {

    }

    interface Model {


    }

}

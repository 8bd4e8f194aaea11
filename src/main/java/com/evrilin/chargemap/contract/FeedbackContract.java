package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.FeedbackTagListBean;
import com.normelio.basework.listener.ILoadView;

public interface FeedbackContract {

    interface View extends ILoadView {

        void commitSuccess();

        void getTagListSuccess(FeedbackTagListBean data);

    }

}

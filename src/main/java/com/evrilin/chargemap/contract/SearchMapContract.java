/*
 * Declares one presenter call that fetches search data from a parameter map and a tab string.
 */
package com.evrilin.chargemap.contract;

import java.util.HashMap;

public interface SearchMapContract {

    interface IPresenter {
        /**
         * 网络请求数据
         *
         * @param params 请求参数
         */
        void getSearchData(HashMap<String, Object> params, String tab);

    }

}

/*
 * Presenter for keyword search that sends a search request through SearchMapModel and reports to
 * one SearchResultImpl listener. On success the keyword is written onto the response, so the
 * listener can match results to the query that produced them. Failure and error both call onError.
 * The listener must be set before getSearchData runs; clearCallback detaches it and interrupt
 * cancels through the model.
 */
package com.evrilin.chargemap.http;

import android.content.Context;

import com.evrilin.chargemap.bean.response.SearchMapResponse;
import com.evrilin.chargemap.contract.SearchMapContract;
import com.evrilin.chargemap.model.SearchMapModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.HashMap;

public class SearchResultHttpUtils implements SearchMapContract.IPresenter {
    private Context mContext;
    private SearchMapModel mSearchMapModel;
    private SearchResultImpl mSearchResultImpl;

    public void setSearchResultImpl(SearchResultImpl messageCenterImpl) {
        this.mSearchResultImpl = messageCenterImpl;
    }

    public SearchResultHttpUtils(Context context) {
        this.mContext = context;
        this.mSearchMapModel = new SearchMapModel();
    }

    public void interrupt() {
        if (mSearchMapModel != null) {
            mSearchMapModel.cancel();
        }
    }

    public void clearCallback() {
        mSearchResultImpl = null;
    }

    @Override
    public void getSearchData(HashMap<String, Object> visitMap, final String keyword) {
        mSearchMapModel.requestHttpSearchData(mContext, visitMap, new EnergyCallback<SearchMapResponse>() {
            @Override
            public void onSuccessful(SearchMapResponse searchMapResponse) {
                super.onSuccessful(searchMapResponse);
                if (mSearchResultImpl != null) {
                    if (searchMapResponse != null) {
                        searchMapResponse.setKeyword(keyword);
                    }
                    mSearchResultImpl.onSearchDataSuccess(searchMapResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (mSearchResultImpl != null) {
                    mSearchResultImpl.onError();
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mSearchResultImpl != null) {
                    mSearchResultImpl.onError();
                }
            }
        }, 1);
    }

    /**
     * onError carries no details, so failure and error cannot be told apart.
     */
    public interface SearchResultImpl {
        void onSearchDataSuccess(SearchMapResponse searchMapResponse);

        void onError();
    }

}

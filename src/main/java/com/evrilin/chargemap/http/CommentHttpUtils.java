/*
 * Wraps the station comment requests of CommentHttpModel: the radar data, the labels, a paged
 * list, a like, and a delete. Each request method gives the model an anonymous EnergyCallback.
 * That callback passes the response to the matching listener's onSuccess, or passes the failure or
 * error message to onFailed. Listeners are set one per request type through the setters and read
 * when the result arrives. interrupt cancels through the model, and clearCallback detaches all
 * five listeners but keeps the model, so the object can be reused after new listeners are set.
 */
package com.evrilin.chargemap.http;

import android.content.Context;

import com.evrilin.chargemap.bean.request.BaseListRequest;
import com.evrilin.chargemap.bean.request.CommentLikeRequest;
import com.evrilin.chargemap.bean.request.CommentListRequest;
import com.evrilin.chargemap.bean.response.CommentLabelResponse;
import com.evrilin.chargemap.bean.response.CommentListResponse;
import com.evrilin.chargemap.bean.response.CommentRadarResponse;
import com.evrilin.chargemap.contract.CommentHttpContract;
import com.evrilin.chargemap.model.CommentHttpModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.List;

public class CommentHttpUtils implements CommentHttpContract.IPresenter {
    /**
     * Created in the constructor and used by every request method and by interrupt.
     */
    private CommentHttpModel mCommentHttpModel;
    private Context mContext;
    /**
     * One listener per request type. If a field is null when the response comes back, the result
     * is silently skipped.
     */
    private CommentRadarImpl mCommentRadarImpl;
    private CommentLabelImpl mCommentLabelImpl;
    private CommentListImpl mCommentListImpl;
    private CommentLikeImpl mCommentLikeImpl;
    private CommentDeleteImpl mCommentDeleteImpl;

    public CommentHttpUtils(Context context) {
        mContext = context;
        mCommentHttpModel = new CommentHttpModel();
    }

    public void setCommentRadarImpl(CommentRadarImpl commentRadarImpl) {
        mCommentRadarImpl = commentRadarImpl;
    }

    public void setCommentLabelImpl(CommentLabelImpl commentLabelImpl) {
        mCommentLabelImpl = commentLabelImpl;
    }

    public void setCommentListImpl(CommentListImpl commentListImpl) {
        mCommentListImpl = commentListImpl;
    }

    public void setCommentLikeImpl(CommentLikeImpl commentLikeImpl) {
        mCommentLikeImpl = commentLikeImpl;
    }

    public void setCommentDeleteImpl(CommentDeleteImpl commentDeleteImpl) {
        mCommentDeleteImpl = commentDeleteImpl;
    }

    @Override
    public void getRadarData(String stationId) {
        // The response object goes to the listener as received, with no null check, so onSuccess
        // may need to handle null.
        mCommentHttpModel.requestCommentRadarData(stationId, new EnergyCallback<CommentRadarResponse>() {
            @Override
            public void onSuccessful(CommentRadarResponse commentRadarResponse) {
                if (mCommentRadarImpl != null) {
                    mCommentRadarImpl.onSuccess(commentRadarResponse);
                }
            }

            // EnergyFailure and EnergyError are both turned into a message string for the same
            // onFailed method.
            @Override
            public void onFailure(EnergyFailure failure) {
                if (mCommentRadarImpl != null) {
                    mCommentRadarImpl.onFailed(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mCommentRadarImpl != null) {
                    mCommentRadarImpl.onFailed(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getCommentLabel(String stationId) {
        // The label list is forwarded unchanged. Unlike ChargeHttpUtils, an empty list still
        // counts as success here.
        mCommentHttpModel.requestCommentLabelData(stationId, new EnergyCallback<List<CommentLabelResponse>>() {
            @Override
            public void onSuccessful(List<CommentLabelResponse> commentLabelResponses) {
                if (mCommentLabelImpl != null) {
                    mCommentLabelImpl.onSuccess(commentLabelResponses);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mCommentLabelImpl != null) {
                    mCommentLabelImpl.onFailed(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mCommentLabelImpl != null) {
                    mCommentLabelImpl.onFailed(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getCommentList(BaseListRequest<CommentListRequest> request) {
        // The request wraps the list query in BaseListRequest, which carries the paging alongside
        // the comment filter.
        mCommentHttpModel.requestCommentListData(request, new EnergyCallback<CommentListResponse>() {
            @Override
            public void onSuccessful(CommentListResponse commentListResponse) {
                if (mCommentListImpl != null) {
                    mCommentListImpl.onSuccess(commentListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mCommentListImpl != null) {
                    mCommentListImpl.onFailed(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mCommentListImpl != null) {
                    mCommentListImpl.onFailed(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getCommentLike(CommentLikeRequest request) {
        // Liking returns a plain string from the server, which goes to onSuccess unchanged.
        mCommentHttpModel.requestCommentLikeData(request, new EnergyCallback<String>() {
            @Override
            public void onSuccessful(String s) {
                if (mCommentLikeImpl != null) {
                    mCommentLikeImpl.onSuccess(s);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mCommentLikeImpl != null) {
                    mCommentLikeImpl.onFailed(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mCommentLikeImpl != null) {
                    mCommentLikeImpl.onFailed(error.getMessage());
                }
            }
        });
    }

    @Override
    public void goCommentDelete(String remarkId) {
        // Deletes the comment identified by remarkId. The server's string reply goes to onSuccess,
        // and both failure kinds go to onFailed.
        mCommentHttpModel.requestCommentDeleteData(remarkId, new EnergyCallback<String>() {
            @Override
            public void onSuccessful(String s) {
                if (mCommentDeleteImpl != null) {
                    mCommentDeleteImpl.onSuccess(s);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mCommentDeleteImpl != null) {
                    mCommentDeleteImpl.onFailed(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (mCommentDeleteImpl != null) {
                    mCommentDeleteImpl.onFailed(error.getMessage());
                }
            }
        });
    }

    /**
     * Cancels through the model but leaves the listeners set. Call clearCallback as well to keep
     * late results from reaching them.
     */
    public void interrupt() {
        if (mCommentHttpModel != null) {
            mCommentHttpModel.cancel();
        }
    }

    /**
     * The model is kept, so interrupt and the request methods still work after this call.
     */
    public void clearCallback() {
        mCommentRadarImpl = null;
        mCommentLabelImpl = null;
        mCommentListImpl = null;
        mCommentLikeImpl = null;
        mCommentDeleteImpl = null;
    }

    /**
     * Each listener interface pairs onSuccess with an onFailed that takes the message from
     * EnergyFailure or EnergyError.
     */
    public interface CommentRadarImpl {
        void onSuccess(CommentRadarResponse commentRadarResponse);

        void onFailed(String msg);
    }

    public interface CommentLabelImpl {
        void onSuccess(List<CommentLabelResponse> commentLabelResponses);

        void onFailed(String msg);
    }

    public interface CommentListImpl {
        void onSuccess(CommentListResponse commentListResponse);

        void onFailed(String msg);
    }

    public interface CommentLikeImpl {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    public interface CommentDeleteImpl {
        void onSuccess(String msg);

        void onFailed(String msg);
    }
}

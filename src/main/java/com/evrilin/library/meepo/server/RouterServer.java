/*
 * Routes a request through an ordered list of processors that ends with the default executors,
 * then reports the result to the request's listener. Unknown requests skip the chain and fail at
 * once. Each chain step builds a new link one index further along, so a processor continues
 * routing by calling proceed on the chain it was given.
 */
package com.evrilin.library.meepo.server;

import com.evrilin.library.meepo.client.Request;
import com.evrilin.library.meepo.client.RouteListener;
import com.evrilin.library.meepo.core.Interceptor;
import com.evrilin.library.meepo.core.UnknownRequest;

import java.util.List;

public final class RouterServer {

    private List<Processor> mProcessors;
    private Processor.Executors mExecutors;// 默认执行器

    public RouterServer(List<Processor> processors) {
        mExecutors = Processor.Executors.DEFAULT;
        // The caller's own list is extended, so at construction time the default executors sit
        // after the supplied processors.
        processors.add(mExecutors);
        mProcessors = processors;
    }

    public Response commit(Request request) {
        RouteListener listener = request.getRouteListener();
        if (request instanceof UnknownRequest) {
            if (null != listener) {
                listener.onLoss(request.getEntry());
            }
            return new Response(request, false);
        } else {
            RouteProcessorChain chain = new RouteProcessorChain(mProcessors);
            Response response = chain.proceed(request);
            if (null != listener) {
                listener.onResponse(response);
            }
            return response;
        }
    }

    private class RouteProcessorChain implements Interceptor.Chain<Request, Response> {

        private List<Processor> mProcessors;
        private Request mSource;
        private int mIndex;

        public RouteProcessorChain(List<Processor> processors) {
            mProcessors = processors;
        }

        @Override
        public Request source() {
            return mSource;
        }

        @Override
        public Response proceed(Request source) {
            // Green-channel requests bypass every processor and go straight to the executors,
            // using this link as the holder of the source.
            if (source.isGreenChannel()) {
                mSource = source;
                return mExecutors.intercept(this);
            } else if (mIndex >= mProcessors.size()) {
                // Reached when the link given to the last processor is proceeded; the caller then
                // receives null.
                return null;
            } else {
                RouteProcessorChain next = new RouteProcessorChain(mProcessors);
                next.mIndex = mIndex + 1;
                next.mSource = source;
                Processor processor = mProcessors.get(mIndex);
                return processor.intercept(next);
            }
        }

    }

}

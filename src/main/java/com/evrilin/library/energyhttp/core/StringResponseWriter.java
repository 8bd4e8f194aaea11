/*
 * Turns a content response into a result by reading the whole body as a string and parsing it into
 * an ISource. writeStringSync then picks success or failure. The async path dispatches that
 * outcome to the callback, while the sync path returns it or throws CallException, so both share
 * one decision.
 */
package com.evrilin.library.energyhttp.core;

import com.evrilin.library.energyhttp.core.standard.SourceCaller;

public class StringResponseWriter<Data> extends ResponseWriter<Data> {

    public StringResponseWriter(Call<Data> call) {
        super(call);
    }

    @Override
    public final void writeAsync(ContentResponse response, Callback<Data, ?> callback) {
        Call<Data> call = getCall();
        // A canceled call gets no dispatch at all, neither success nor failure.
        if (!call.isCanceled()) {
            if (response.isSuccessful()) {
                String content = response.string();
                ISource source = parseSource(content);
                // A body that cannot be parsed is reported as a failure built from the response
                // alone.
                if (source == null) {
                    dispatch(callback, writeFailure(response));
                } else {
                    writeStringAsync(response, content, source, callback);
                }
            } else {
                dispatch(callback, writeFailure(response));
            }
        }
    }

    protected void writeStringAsync(Response response, String content, ISource source, Callback<Data, ?> callback) {
        try {
            // Reuses the sync decision and turns its thrown failure into a dispatched one.
            dispatch(callback, writeStringSync(response, content, source));
        } catch (CallException e) {
            dispatch(callback, e.getFailure());
        }
    }

    @Override
    public final SuccessResult<Data> writeSync(ContentResponse response) throws CallException {
        if (response.isSuccessful()) {
            String content = response.string();
            ISource source = parseSource(content);
            if (source == null) {
                throw new CallException(writeFailure(response));
            }
            return writeStringSync(response, content, source);
        }
        throw new CallException(writeFailure(response));
    }

    protected SuccessResult<Data> writeStringSync(Response response, String content, ISource source) throws CallException {
        Caller<Data> caller = getCaller();
        if (caller instanceof SourceCaller) {
            SourceCaller sourceCaller = (SourceCaller) caller;
            // Source-only mode returns the raw body string without checking whether the source
            // succeeded.
            if (sourceCaller.isSourceOnly()) {
                return writeSuccess(response, content);
            }
            // Data-only mode returns the data even when the source reports failure.
            if (sourceCaller.isDataOnly() || source.isSuccessful()) {
                return writeSuccess(response, source.data());
            }
            throw new CallException(writeFailure(response, source));
        }
        // Other callers get the parsed ISource itself as data.
        if (source.isSuccessful()) {
            return writeSuccess(response, source);
        }
        throw new CallException(writeFailure(response, source));
    }
}

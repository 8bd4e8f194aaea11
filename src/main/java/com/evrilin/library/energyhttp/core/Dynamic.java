package com.evrilin.library.energyhttp.core;

import java.util.Map;

/**
 * A Caller whose request metadata can be changed before the call. Every setter returns the same
 * instance, so calls can be chained. mock is declared again here only to narrow its return type,
 * which keeps chains like mock(...).url(...) on Dynamic. The overloads without an encode flag
 * leave values unencoded. The grouped overloads put params under a named group instead of at the
 * top level. The removeParam overloads follow the same split, so removing a name without a group
 * does not touch a grouped param.
 */
public interface Dynamic<Data> extends Caller<Data> {

    /**
     * Assign response content for mock calling.
     *
     * @param content Response content for mock calling.
     * @return Current caller.
     */
    Dynamic<Data> mock(String content);

    /**
     * Set the HTTP method of this request.
     *
     * @param method The HTTP method.
     * @return Current caller.
     */
    Dynamic<Data> httpMethod(HttpMethod method);

    /**
     * Set the URL of this request.
     *
     * @param url The URL of this request,
     *            which can include parameters and other information.<br>
     *            When using this method, replace it directly but not lose any information.
     *            It does not merge with existing params.
     * @return Current caller.
     */
    Dynamic<Data> url(String url);

    /**
     * Set the base URL of this request.
     *
     * @param baseUrl Use with {@link #relativeUrl}, set the base URL for this request.
     *                When using this method, replace it directly but not lose any information.
     * @return Current caller.
     * @see #relativeUrl
     */
    Dynamic<Data> baseUrl(String baseUrl);

    /**
     * Set the relative URL of this request.
     *
     * @param relativeUrl Use with {@link #baseUrl}, set the relative URL for this request.
     *                    When using this method, replace it directly but not lose any information.
     * @return Current caller.
     * @see #baseUrl
     */
    Dynamic<Data> relativeUrl(String relativeUrl);

    /**
     * Add or set the param for this method. It will ignore empty param even added to {@link RequestParams}.
     *
     * @param name  The param name which cannot be duplicated.
     * @param value The param value will never be encoded.
     * @return Current caller.
     */
    Dynamic<Data> param(String name, Object value);

    /**
     * Set the param for this method.
     *
     * @param name The param name which cannot be duplicated.
     * @param value The param value.
     * @param encode Whether to encode the param value.
     * @return Current caller.
     * @see #param(String, Object)
     */
    Dynamic<Data> param(String name, Object value, boolean encode);

    /**
     * Add all the params contained in the Map.
     * It will ignore empty param even added to {@link RequestParams}.<br>
     * Same param will be replaced by the new one.
     *
     * @param params The Map contains param values will never be encoded.
     * @return Current caller.
     * @see #param(String, Object)
     */
    Dynamic<Data> param(Map<String, Object> params);

    /**
     * Set all the params contained in the Map.<br>
     * Same param will be replaced by the new one.
     *
     * @param params The Map contains param values.
     * @param encode Whether to encode all the param values contained in the Map.
     * @return Current caller.
     * @see #param(String, Object, boolean)
     */
    Dynamic<Data> param(Map<String, Object> params, boolean encode);

    /**
     * Add or set the param for this method. It will ignore empty param even added to {@link RequestParams}.
     *
     * @param group The param group to add or set.
     * @param name  The param name which cannot be duplicated.
     * @param value The param value will never be encoded.
     * @return Current caller.
     */
    Dynamic<Data> param(String group, String name, Object value);

    /**
     * Set the param for this method.
     *
     * @param group The param group to add or set.
     * @param name The param name which cannot be duplicated.
     * @param value The param value.
     * @param encode Whether to encode the param value.
     * @return Current caller.
     * @see #param(String, Object)
     */
    Dynamic<Data> param(String group, String name, Object value, boolean encode);

    /**
     * Add all the params contained in the Map.
     * It will ignore empty param even added to {@link RequestParams}.<br>
     * Same param will be replaced by the new one.
     *
     * @param group The param group to add.
     * @param params The Map contains param values will never be encoded.
     * @return Current caller.
     * @see #param(String, Object)
     */
    Dynamic<Data> param(String group, Map<String, Object> params);

    /**
     * Add all the params contained in the Map.
     * It will ignore empty param even added to {@link RequestParams}.<br>
     * Same param will be replaced by the new one.
     *
     * @param group The param group to add.
     * @param params The Map contains param values.
     * @param encode Whether to encode all the param values contained in the Map.
     * @return Current caller.
     * @see #param(String, Object, boolean)
     */
    Dynamic<Data> param(String group, Map<String, Object> params, boolean encode);

    /**
     * Remove the param from the {@link RequestParams}.
     *
     * @param name The param name.
     * @return Current caller.
     */
    Dynamic<Data> removeParam(String name);

    /**
     * Remove the param from the {@link RequestParams}.
     *
     * @param group The param group to remove from.
     * @param name The param name.
     * @return Current caller.
     */
    Dynamic<Data> removeParam(String group, String name);

    /**
     * Add a header for this method. It always overwrite the same name header.
     *
     * @param name  The header name.
     * @param value The header value.
     * @return Current caller.
     */
    Dynamic<Data> header(String name, String value);

    /**
     * Add all the headers contained in the Map. It always overwrite the same name header.
     *
     * @param headers The Map contains header name and value pairs.
     * @return Current caller.
     */
    Dynamic<Data> header(Map<String, String> headers);

    /**
     * Remove the header.
     *
     * @param name The header name.
     * @return Current caller.
     */
    Dynamic<Data> removeHeader(String name);

    /**
     * Set the source type of this call instead of the default type {@link ISource.Factory#getSourceType()}.
     *
     * @param type The source type.
     * @return Current caller.
     */
    Dynamic<Data> sourceType(Class<? extends ISource> type);

    /**
     * Set the {@link com.evrilin.library.energyhttp.core.Call.CallFactory} of this request instead of
     * default call factory created by the client.
     *
     * @param callFactory The {@link com.evrilin.library.energyhttp.core.Call.CallFactory}.
     * @return Current caller.
     */
    Dynamic<Data> callFactory(Call.CallFactory callFactory);

}

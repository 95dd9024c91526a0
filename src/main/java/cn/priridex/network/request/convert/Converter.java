/*
 * Turns an OkHttp response body into the caller's result type T.
 */
package cn.priridex.network.request.convert;

import okhttp3.ResponseBody;

public interface Converter<T> {

    T convertResponse(ResponseBody value) throws Throwable;
}

/*
 * Objects are built only through success or error, so at most one of body and errorBody is
 * non-null. code and isSuccessful read the raw OkHttp response, where success means a status from
 * 200 to 299.
 */
package cn.priridex.network.request.response;

import okhttp3.ResponseBody;

/**
 * The outcome of a call: the parsed body of a 2xx response, or the buffered error body of any
 * other status.
 */
public final class Response<T> {

    private final okhttp3.Response rawResponse;
    private final T body;
    private final ResponseBody errorBody;

    private Response(okhttp3.Response rawResponse, T body, ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, body, null);
    }

    public static <T> Response<T> error(ResponseBody body, okhttp3.Response rawResponse) {
        return new Response<>(rawResponse, null, body);
    }

    public int code() {
        return rawResponse.code();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    /**
     * Null for an error response; read errorBody instead. It can also be null for a success if
     * null was passed in.
     */
    public T body() {
        return body;
    }

    public ResponseBody errorBody() {
        return errorBody;
    }
}

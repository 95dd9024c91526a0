/*
 * Wraps one okhttp3.Call obtained from a Request and turns its raw response into a typed Response
 * through a Converter. prepareRawCall marks the wrapper as executed under its lock, so a second
 * execute or enqueue gets an IllegalStateException. It then fetches the raw call and cancels it at
 * once if cancel came first. execute runs the call on the calling thread, while enqueue hands it
 * to OkHttp and reports to the Callback, logging each outcome. Both paths share parseResponse: a
 * non-2xx code gives an error response with a buffered body, 204 and 205 give empty successes, and
 * any other 2xx body goes to the converter.
 */
package cn.priridex.network.request.call;

import android.util.Log;

import cn.priridex.network.NetworkRequestMgr;
import cn.priridex.network.request.convert.Converter;
import cn.priridex.network.request.request.Request;
import cn.priridex.network.request.response.ExceptionCatchingResponseBody;
import cn.priridex.network.request.response.NoContentResponseBody;
import cn.priridex.network.request.response.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * call
 *
 * @param <T> T
 */
public class OkHttpCall<T> implements Call<T> {

    /**
     * 是否执行过
     */
    private boolean executed;
    /**
     * 是否canceled
     */
    private volatile boolean canceled;

    /**
     * request
     */
    private final Request<T, ? extends Request> request;

    /**
     * 数据解析器
     */
    private final Converter<T> convert;

    /**
     * 真正执行的call
     */
    private okhttp3.Call rawCall;

    public OkHttpCall(Request<T, ? extends Request> request, Converter<T> converter) {
        this.request = request;
        this.convert = converter;
    }


    /**
     * Only the executed check and set are synchronized, so two threads racing on the same call
     * cannot both get past it. rawCall is assigned afterwards, outside the lock.
     */
    public okhttp3.Call prepareRawCall() throws Throwable {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        rawCall = request.getRawCall();
        // canceled is volatile and may have been set before rawCall existed, when cancel() found
        // rawCall null, so the cancel is replayed here.
        if (canceled) {
            rawCall.cancel();
        }
        return rawCall;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Response<T> execute() throws Throwable {
        // prepare raw call
        prepareRawCall();

        // real call execute
        okhttp3.Response rawResponse = rawCall.execute();

        // response parse
        return parseResponse(rawResponse);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void enqueue(final Callback<T> callback) {
        // prepare 真正的执行的call
        try {
            // If preparation fails, for example because the call was already run, the callback
            // gets the error through onFailure.
            prepareRawCall();
        } catch (Throwable t) {
            if (callback != null) {
                callback.onFailure(this, t);
            }
            return;
        }
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Transport failures from OkHttp are logged with the request's tag and URL before
                // the caller is told.
                NetworkRequestMgr.getInstance().getLogger().e(request.getLogTag(), "%s request fail = %s", request.getUrl(), e.toString());
                if (callback != null) {
                    callback.onFailure(OkHttpCall.this, e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) throws IOException {
                Response<T> response;
                try {
                    // A non-2xx status is not a failure here: it comes back as an error Response
                    // and goes to onResponse. Only a Throwable from parsing itself is sent to
                    // callFailure.
                    response = parseResponse(rawResponse);
                    Log.d("TAG", "onResponseaaaaaaaaaaa: "+rawResponse.toString());
                } catch (Throwable t) {
                    NetworkRequestMgr.getInstance().getLogger().e(request.getLogTag(), "%s parse fail = %s", request.getUrl(), t.toString());
                    callFailure(t);
                    return;
                }
                NetworkRequestMgr.getInstance().getLogger().d(request.getLogTag(), "%s request success data = %s", request.getUrl(), response.body());
                if (callback != null) {
                    callback.onResponse(OkHttpCall.this, response);
                }
            }

            // Any Throwable thrown from the caller's onFailure is caught and printed, so it does
            // not escape into OkHttp's callback thread.
            private void callFailure(Throwable e) {
                try {
                    callback.onFailure(OkHttpCall.this, e);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理响应，转换原始响应为Response对象。
     * 204 No Content / 205 Reset Content 返回空数据。
     */
    private Response<T> parseResponse(okhttp3.Response rawResponse) throws Throwable {
        // The real body is kept in this local for reading below, while the Response handed out
        // carries only its content type and length.
        ResponseBody responseBody = rawResponse.body();
        // remove the body's source so the response can be passed along
        rawResponse = rawResponse
                .newBuilder()
                .body(new NoContentResponseBody(responseBody.contentType(), responseBody.contentLength()))
                .build();

        int code = rawResponse.code();
        // For example, a 404 is read fully into memory and the original is closed in finally, so
        // the error body can still be read after the connection is released.
        if (code < 200 || code >= 300) {
            try {
                // Buffer the entire body to avoid future I/O.
                return Response.error(buffer(responseBody), rawResponse);
            } finally {
                responseBody.close();
            }
        }

        // 204 and 205 responses carry no body, so the converter is skipped and the success body is
        // null.
        if (code == 204 || code == 205) {
            responseBody.close();
            return Response.success(null, rawResponse);
        }
        // This method does not close the body on this path; StringConvert reads it with
        // ResponseBody.string(), which closes it after reading.
        ExceptionCatchingResponseBody catchingBody = new ExceptionCatchingResponseBody(responseBody);
        return Response.success(convert.convertResponse(catchingBody), rawResponse);
    }

    /**
     * Copies every byte into an okio Buffer and wraps them in a new ResponseBody with the same
     * type and length, so the original can be closed.
     */
    private static ResponseBody buffer(final ResponseBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.source().readAll(buffer);
        return ResponseBody.create(body.contentType(), body.contentLength(), buffer);
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        // The flag is set before rawCall is read. If this read finds null because prepare has not
        // assigned it yet, prepareRawCall sees the flag afterwards and cancels there.
        canceled = true;
        okhttp3.Call rawCall;
        synchronized (this) {
            rawCall = this.rawCall;
        }
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        // Also true when the underlying OkHttp call reports itself canceled, even if cancel() was
        // never called on this wrapper.
        if (canceled) {
            return true;
        }
        synchronized (this) {
            return rawCall != null && rawCall.isCanceled();
        }
    }
}

/*
 * Lets a response keep the media type and length of a body whose bytes already went to a
 * converter. Any attempt to read it fails loudly rather than returning empty data.
 */
package cn.priridex.network.request.response;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Stands in for a body that was already consumed: it keeps the type and length only.
 */
public final class NoContentResponseBody extends ResponseBody {

    private final MediaType contentType;
    private final long contentLength;

    public NoContentResponseBody(MediaType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public BufferedSource source() {
        // Thrown on every call, so string(), bytes() and byteStream() fail the same way, since
        // they all read through source().
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}

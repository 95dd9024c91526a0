/*
 * The forwarding source records an IOException thrown by a read and then rethrows it, so the
 * reader still fails as usual. Afterwards, throwIfCaught lets the code that drove the converter
 * tell a transport failure from a parsing one. The buffered source is created once in the
 * constructor, so every source() call returns the same stream and position.
 */
package cn.priridex.network.request.response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Hands a body to a converter and keeps the IOException a read throws, so that it can be told
 * apart from the converter's own errors.
 */
public final class ExceptionCatchingResponseBody extends ResponseBody {

    private final ResponseBody delegate;
    private final BufferedSource delegateSource;
    private IOException thrownException;

    public ExceptionCatchingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
        this.delegateSource = Okio.buffer(new ForwardingSource(delegate.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                try {
                    return super.read(sink, byteCount);
                } catch (IOException e) {
                    // A later failure overwrites an earlier one, so only the most recent exception
                    // is kept.
                    thrownException = e;
                    throw e;
                }
            }
        });
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        return delegateSource;
    }

    @Override
    public void close() {
        // Closes the wrapped body, and with it the source that the buffered wrapper reads from.
        delegate.close();
    }

    /**
     * Does nothing when every read succeeded, and also when the body was never read.
     */
    public void throwIfCaught() throws IOException {
        if (thrownException != null) {
            throw thrownException;
        }
    }
}

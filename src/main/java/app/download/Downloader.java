/*
 * Defines a generic, closeable download contract plus its request and response value types. A
 * caller can ask isSupported and getCapabilities about a Request, let fetch pick one ExecutionMode
 * from the offered set, get a Response through fetchResponse under a RetryPolicy, check its
 * content with verifyHash, and pass it on with deliver. getProgress and findId query a request's
 * state. Response keeps a reference to the Request it answers, so a delivered response can be
 * traced back to its url and target file.
 */
package app.download;

import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public interface Downloader<T, R> extends Closeable {
    boolean verifyHash(Request request, String hash);

    void deliver(Response response);

    Set<ExecutionMode> getCapabilities(Request request);

    int getProgress(Request request);

    /**
     * Declared to throw IOException, so network or stream failures reach the caller; the
     * RetryPolicy is passed in for the implementation to consult.
     */
    Response fetchResponse(Request request, RetryPolicy retryPolicy)
            throws IOException;

    /**
     * Chooses one execution mode for the request from the modes the caller offers, such as a set
     * obtained from getCapabilities.
     */
    ExecutionMode fetch(Request downloadRequest, Set<? extends ExecutionMode> capabilities);

    Integer findId(Request downloadRequest, long id);

    boolean isSupported(Request request);

    enum ExecutionMode {
        SEQUENTIAL, PARALLEL
    }

    /**
     * Immutable result of a fetch. The stream holds the body to read, and successful and resumable
     * are flags set by whoever builds it, not values derived from statusCode here.
     */
    class Response {
        public final int statusCode;
        public final long contentLength;
        public final InputStream stream;
        public final String statusText;
        public final Map<String, List<String>> responseHeaders;
        public final boolean successful;
        public final boolean resumable;
        public final String hash;
        public final Request request;

        /**
         * request, hash and responseHeaders are passed to checkParameterIsNotNull by name; stream
         * and statusText are stored without that check.
         */
        public Response(
                int statusCode,
                boolean successful,
                long contentLength,
                InputStream stream,
                Request request,
                String hash,
                Map<String, ? extends List<String>> responseHeaders,
                boolean resumable,
                String statusText
        ) {
            Intrinsics.checkParameterIsNotNull(request, "request");
            Intrinsics.checkParameterIsNotNull(hash, "hash");
            Intrinsics.checkParameterIsNotNull(responseHeaders, "responseHeaders");
            this.statusCode = statusCode;
            this.successful = successful;
            this.contentLength = contentLength;
            this.stream = stream;
            this.request = request;
            this.hash = hash;
            // The header map is stored by reference through an unchecked cast, so later changes
            // made through the caller's map are visible here.
            this.responseHeaders = (Map<String, List<String>>) (Map) responseHeaders;
            this.resumable = resumable;
            this.statusText = statusText;
        }

        public final boolean isResumable() {
            return resumable;
        }

        public final long getContentLength() {
            return contentLength;
        }

        public final String getHash() {
            return hash;
        }

        public final Request getRequest() {
            return request;
        }

        public final boolean isSuccessful() {
            return successful;
        }
    }

    /**
     * Describes one download by source url and target file, with optional headers, a label and
     * Extras.
     */
    class Request {
        public final String url;
        public final Extras extras;
        public final String file;
        public final Map<String, String> headers;
        public final String label;

        /**
         * url, file and extras are passed to checkParameterIsNotNull; headers and label are stored
         * without that check.
         */
        public Request(
                int id,
                String url,
                Map<String, String> headers,
                String file,
                Uri fileUri,
                String folder,
                long identifier,
                String label,
                Extras extras,
                boolean isDirectory,
                String namespace,
                int priority) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(file, "file");
            Intrinsics.checkParameterIsNotNull(extras, "extras");
            this.url = url;
            this.headers = headers;
            this.file = file;
            this.label = label;
            this.extras = extras;
        }
    }


}

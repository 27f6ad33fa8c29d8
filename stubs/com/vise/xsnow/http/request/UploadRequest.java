// Stand-in for the XSnow library: only the members this app calls.
package com.vise.xsnow.http.request;

import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.callback.UCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Multipart POST of files (addFile) and fields (addParam). The UCallback gets the progress of
 * the body as it is sent, and the failure when sending the body fails; other failures and the
 * result go to the ACallback.
 */
public class UploadRequest extends BaseHttpRequest<UploadRequest> {

    private final UCallback uCallback;
    private final List<MultipartBody.Part> parts = new ArrayList<>();
    private volatile boolean bodyFailed;

    public UploadRequest(String suffixUrl, UCallback uCallback) {
        super(suffixUrl);
        this.uCallback = uCallback;
    }

    public UploadRequest addFile(String key, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        parts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(mediaType, file)));
        return this;
    }

    @Override
    protected Request buildRequest(HttpUrl.Builder url, Headers headers) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (MultipartBody.Part part : parts) {
            multipart.addPart(part);
        }
        RequestBody body = new ProgressBody(multipart.build());
        return new Request.Builder().url(url.build()).headers(headers).post(body).build();
    }

    @Override
    protected <T> void onNetworkFailure(ACallback<T> callback, IOException e) {
        if (bodyFailed && uCallback != null) {
            final String msg = message(e);
            runOnMain(() -> uCallback.onFail(NETWORK_ERROR, msg));
        } else {
            super.onNetworkFailure(callback, e);
        }
    }

    /** Counts the bytes written and reports them to the UCallback. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody delegate;

        ProgressBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final long current = written;
                    if (uCallback != null) {
                        runOnMain(() -> uCallback.onProgress(current, total,
                                total > 0 ? current * 100f / total : 0f));
                    }
                }
            });
            try {
                delegate.writeTo(counting);
                counting.flush();
            } catch (IOException e) {
                bodyFailed = true;
                throw e;
            }
        }
    }
}

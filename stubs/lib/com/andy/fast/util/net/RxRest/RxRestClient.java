// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util.net.RxRest;

import com.andy.fast.util.net.listener.UploadProgressListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Sends one HTTP request to the base address set by init plus the url, with the headers as HTTP
 * headers, and emits the reply body. GET sends the params as the query, UPLOAD as multipart, the
 * others as a form (POST_RAW as JSON).
 */
public class RxRestClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String baseUrl = "";

    private final String url;
    private final Map<String, ?> headers;
    private final Map<String, ?> params;
    private final UploadProgressListener uploadListener;

    private RxRestClient(Builder builder) {
        url = builder.url;
        headers = builder.headers;
        params = builder.params;
        uploadListener = builder.uploadListener;
    }

    public static void init(String address) {
        baseUrl = address;
    }

    public static Builder create() {
        return new Builder();
    }

    public Observable<String> get() {
        HttpUrl.Builder query = HttpUrl.get(baseUrl + url).newBuilder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return send(new Request.Builder().url(query.build()));
    }

    public Observable<String> post() {
        return send(request().post(form()));
    }

    public Observable<String> put() {
        return send(request().put(form()));
    }

    public Observable<String> delete() {
        return send(request().delete(form()));
    }

    public Observable<String> upload() {
        return send(request().post(multipart()));
    }

    public Observable<String> uploadProgress() {
        RequestBody body = multipart();
        return send(request().post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        uploadListener.onProgress(written, total);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        }));
    }

    public Observable<String> postRaw() {
        return send(request().post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(params))));
    }

    private Request.Builder request() {
        return new Request.Builder().url(baseUrl + url);
    }

    private RequestBody form() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, ?> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        return form.build();
    }

    private RequestBody multipart() {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            Object value = param.getValue();
            if (value instanceof File) {
                File file = (File) value;
                multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart(param.getKey(), String.valueOf(value));
            }
        }
        return multipart.build();
    }

    private Observable<String> send(Request.Builder request) {
        for (Map.Entry<String, ?> header : headers.entrySet()) {
            request.header(header.getKey(), String.valueOf(header.getValue()));
        }
        return Observable.fromCallable(() -> {
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                return response.body().string();
            }
        });
    }

    public static class Builder {
        private String url;
        private Map<String, ?> headers;
        private Map<String, ?> params;
        private UploadProgressListener uploadListener;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder headers(Map<String, ?> headers) {
            this.headers = headers;
            return this;
        }

        public Builder params(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public Builder uploadListener(UploadProgressListener uploadListener) {
            this.uploadListener = uploadListener;
            return this;
        }

        public RxRestClient build() {
            return new RxRestClient(this);
        }
    }
}

// Stand-in for Aliyun OSS com.alibaba.sdk.android.oss.OSSClient: PUTs the file to <endpoint>/<bucket>/<key> through OkHttp.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final OkHttpClient client;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        String e = endpoint.trim();
        if (!e.startsWith("http://") && !e.startsWith("https://")) e = "http://" + e;
        this.endpoint = e.endsWith("/") ? e.substring(0, e.length() - 1) : e;
        this.credentialProvider = credentialProvider;
        this.conf = conf == null ? new ClientConfiguration() : conf;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(this.conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(this.conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(this.conf.getSocketTimeout(), TimeUnit.MILLISECONDS).build();
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()), r -> {
            Thread t = new Thread(r, "oss-upload");
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public PutObjectResult putObject(final PutObjectRequest request) throws ClientException, ServiceException {
        final File file = new File(request.getUploadFilePath());
        if (!file.isFile()) throw new ClientException("File does not exist: " + request.getUploadFilePath());
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        SimpleDateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = fmt.format(new Date());
        String auth;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentialProvider.getAccessKeySecret().getBytes("UTF-8"), "HmacSHA1"));
            byte[] sig = mac.doFinal(("PUT\n\n" + mediaType + "\n" + date + "\n" + resource).getBytes("UTF-8"));
            auth = "OSS " + credentialProvider.getAccessKeyId() + ":" + Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ClientException("Cannot sign the request: " + e, e);
        }
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long done = 0;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        if (request.isCanceled()) throw new IOException("Canceled");
                        sink.flush();
                        done += n;
                        if (request.getProgressCallback() != null) {
                            request.getProgressCallback().onProgress(request, done, file.length());
                        }
                    }
                }
            }
        };
        // Path-style URL here (endpoint/bucket/key); the real client puts the bucket in the host
        // name (bucket.endpoint/key).
        Request httpRequest = new Request.Builder().url(endpoint + resource).put(body)
                .header("Date", date).header("Authorization", auth).build();
        IOException last = null;
        for (int attempt = 0; attempt <= conf.getMaxErrorRetry() && !request.isCanceled(); attempt++) {
            Call call = client.newCall(httpRequest);
            try (Response response = call.execute()) {
                String requestId = response.header("x-oss-request-id");
                if (!response.isSuccessful()) {
                    throw new ServiceException(response.code(), response.message(), requestId, response.body().string());
                }
                PutObjectResult result = new PutObjectResult();
                result.setStatusCode(response.code());
                result.setRequestId(requestId);
                String etag = response.header("ETag");
                result.setETag(etag == null ? null : etag.replace("\"", ""));
                return result;
            } catch (IOException e) {
                last = e;
            }
        }
        if (request.isCanceled()) throw new ClientException("Task is cancelled!", last);
        throw new ClientException(String.valueOf(last), last);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        return new OSSAsyncTask<>(executor.submit(() -> {
            try {
                PutObjectResult result = putObject(request);
                if (completedCallback != null) completedCallback.onSuccess(request, result);
                return result;
            } catch (ClientException e) {
                if (completedCallback != null) completedCallback.onFailure(request, e, null);
                throw e;
            } catch (ServiceException e) {
                if (completedCallback != null) completedCallback.onFailure(request, null, e);
                throw e;
            }
        }), request);
    }
}

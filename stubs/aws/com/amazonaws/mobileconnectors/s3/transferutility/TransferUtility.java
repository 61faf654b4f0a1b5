// Stand-in for AWS Mobile SDK TransferUtility: upload = HTTP PUT of the file to <endpoint>/<bucket>/<key> (OkHttp).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class TransferUtility {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "s3-transfer");
        t.setDaemon(true);
        return t;
    });
    private final String endpoint;

    /** endpoint: base address of the storage service, e.g. https://host:port (https:// is added when missing). */
    public TransferUtility(Context context, String endpoint) {
        String e = endpoint.trim();
        if (!e.startsWith("http://") && !e.startsWith("https://")) e = "https://" + e;
        this.endpoint = e.endsWith("/") ? e.substring(0, e.length() - 1) : e;
    }

    public TransferObserver upload(final String bucket, final String key, final File file) {
        final TransferObserver observer = new TransferObserver(IDS.incrementAndGet());
        POOL.execute(() -> {
            try {
                if (!file.isFile()) throw new IOException("File does not exist: " + file);
                observer.changeState(TransferState.IN_PROGRESS, null);
                String type = URLConnection.guessContentTypeFromName(file.getName());
                final MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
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
                                sink.flush();
                                done += n;
                                observer.progress(done, file.length());
                            }
                        }
                    }
                };
                Request request = new Request.Builder().url(endpoint + "/" + bucket + "/" + key).put(body).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                observer.changeState(TransferState.COMPLETED, null);
            } catch (Exception e) {
                observer.changeState(TransferState.FAILED, e);
            }
        });
        return observer;
    }
}

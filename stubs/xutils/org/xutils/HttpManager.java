// Stand-in for xUtils3 x.http(): sends RequestParams through OkHttp, callbacks on the main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "xutils-http");
        t.setDaemon(true);
        return t;
    });

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    public <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        Task<T> task = new Task<>(method, params, callback);
        if (callback instanceof Callback.ProgressCallback) {
            MAIN.post(((Callback.ProgressCallback<T>) callback)::onWaiting);
        }
        POOL.execute(task);
        return task;
    }

    static Request buildRequest(HttpMethod method, RequestParams params) {
        HttpUrl.Builder url = HttpUrl.get(params.getUri()).newBuilder();
        for (String[] q : params.getQueryStringParams()) url.addQueryParameter(q[0], q[1]);
        boolean hasBody = HttpMethod.permitsRequestBody(method);
        List<Object[]> body = new ArrayList<>();
        List<Object[]> all = new ArrayList<>(params.getBodyParams());
        all.addAll(params.getParams());
        boolean multipart = params.isMultipart();
        for (Object[] p : all) {
            if (hasBody || p[1] instanceof File) {
                body.add(p);
                multipart |= p[1] instanceof File;
            } else {
                url.addQueryParameter((String) p[0], String.valueOf(p[1]));
            }
        }
        RequestBody rb = null;
        if (hasBody && multipart && !body.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object[] p : body) {
                if (p[1] instanceof File) {
                    File f = (File) p[1];
                    mb.addFormDataPart((String) p[0], f.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), f));
                } else {
                    mb.addFormDataPart((String) p[0], String.valueOf(p[1]));
                }
            }
            rb = mb.build();
        } else if (hasBody) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Object[] p : body) fb.add((String) p[0], String.valueOf(p[1]));
            rb = fb.build();
        }
        Request.Builder rq = new Request.Builder().url(url.build()).method(method.name(), rb);
        for (String[] h : params.getHeaders()) rq.addHeader(h[0], h[1]);
        return rq.build();
    }

    /** The type the caller's callback asks for (CommonCallback<T>); String when it cannot be told. */
    static Type resultType(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            List<Type> types = new ArrayList<>(java.util.Arrays.asList(k.getGenericInterfaces()));
            types.add(k.getGenericSuperclass());
            for (Type t : types) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() instanceof Class
                        && Callback.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (a instanceof Class || a instanceof ParameterizedType) return a;
                }
            }
        }
        return String.class;
    }

    private static class Task<T> implements Runnable, Callback.Cancelable {
        private final HttpMethod method;
        private final RequestParams params;
        private final Callback.CommonCallback<T> callback;
        private final AtomicBoolean done = new AtomicBoolean();
        private volatile boolean cancelled;
        private volatile Call call;

        Task(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
            this.method = method;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (cancelled) return;
            if (callback instanceof Callback.ProgressCallback) {
                MAIN.post(((Callback.ProgressCallback<T>) callback)::onStarted);
            }
            try {
                OkHttpClient client = CLIENT.newBuilder()
                        .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS).build();
                call = client.newCall(buildRequest(method, params));
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        // A status outside 200 to 299 ends as a plain IOException here, while
                        // xUtils3 raises an HttpException that carries the status code.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T result = convert(response, resultType(callback.getClass()));
                    finish(() -> {
                        try {
                            callback.onSuccess(result);
                        } catch (Throwable e) {
                            callback.onError(e, true);
                        }
                    });
                }
            } catch (final Throwable e) {
                finish(() -> {
                    if (cancelled) callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    else callback.onError(e, false);
                });
            }
        }

        @SuppressWarnings("unchecked")
        private T convert(Response response, Type type) throws Exception {
            ResponseBody body = response.body();
            if (type == File.class) return (T) save(response);
            if (type == byte[].class) return (T) body.bytes();
            String text = body.string();
            if (type == String.class || type == CharSequence.class || type == Object.class) return (T) text;
            if (type == JSONObject.class) return (T) new JSONObject(text);
            if (type == JSONArray.class) return (T) new JSONArray(text);
            // Any other type is parsed with Gson here, while xUtils3 needs an @HttpResponse parser
            // on the result type.
            return new Gson().fromJson(text, type);
        }

        private File save(Response response) throws IOException {
            String path = params.getSaveFilePath();
            File target;
            if (path != null) {
                target = new File(path);
            } else {
                File dir = x.app() != null ? x.app().getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
                String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
                target = new File(dir, name.isEmpty() ? "download" : name);
            }
            Matcher m = Pattern.compile("filename=\"?([^\";]+)").matcher(String.valueOf(response.header("Content-Disposition")));
            if (params.isAutoRename() && m.find()) target = new File(target.getParentFile(), new File(m.group(1)).getName());
            if (target.getParentFile() != null) target.getParentFile().mkdirs();
            File tmp = new File(target.getPath() + "." + Thread.currentThread().getId() + ".tmp"); // two downloads of one file may run at once
            ResponseBody body = response.body();
            final long total = body.contentLength();
            long current = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buf, 0, n);
                    current += n;
                    // Progress is posted after every chunk read, while xUtils3 spaces onLoading
                    // calls by a minimum time span.
                    if (callback instanceof Callback.ProgressCallback) {
                        final long c = current;
                        MAIN.post(() -> ((Callback.ProgressCallback<T>) callback).onLoading(total, c, true));
                    }
                }
            } catch (IOException e) {
                tmp.delete();
                throw e;
            }
            target.delete();
            if (!tmp.renameTo(target)) throw new IOException("cannot write " + target);
            return target;
        }

        private void finish(final Runnable deliver) {
            MAIN.post(() -> {
                if (!done.compareAndSet(false, true)) return;
                try {
                    deliver.run();
                } finally {
                    callback.onFinished();
                }
            });
        }

        @Override
        public void cancel() {
            if (cancelled) return;
            cancelled = true;
            Call c = call;
            if (c != null) c.cancel();
            finish(() -> callback.onCancelled(new Callback.CancelledException("cancelled by user")));
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}

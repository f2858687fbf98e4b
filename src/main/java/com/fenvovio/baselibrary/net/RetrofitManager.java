/*
 * Lazily builds a single ApiService in three layers: an OkHttp client with 15 s connect and 30 s
 * read timeouts plus a body-rewriting interceptor, a Retrofit instance using Gson for bodies and
 * RxJava2 for results, and a dynamic proxy around the generated service. A screen's call passes
 * through the proxy, which copies map arguments, then into Retrofit, which builds the request.
 * When the request executes, the interceptor rebuilds form and multipart bodies. The static field
 * ends up holding the proxy, so every later getApiService call returns it.
 */
package com.fenvovio.baselibrary.net;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.util.SpUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's calls once. Every form call carries the logged-in user's userId and
 * tokenId unless the screen put them itself.
 */
public class RetrofitManager {

    private static ApiService apiService;

    /**
     * Synchronized on the class so that two threads making the first call at once cannot each
     * build a client and a service.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Retrofit reads a call's parameter map when the call runs, on the io thread, while screens keep one map
            // and put the next call's values into it at once: each call gets its own copy, taken as it is made.
            ApiService calls = apiService;
            // The field is overwritten with the proxy, so the Retrofit-generated service is
            // reachable only through the captured calls variable.
            apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                    (proxy, method, args) -> {
                        // args is null for interface methods without parameters, hence the null
                        // check; only Map arguments are replaced, and all others pass on as they
                        // are.
                        for (int i = 0; args != null && i < args.length; i++) {
                            args[i] = args[i] instanceof Map ? new HashMap<>((Map<?, ?>) args[i]) : args[i];
                        }
                        try {
                            return method.invoke(calls, args);
                        } catch (InvocationTargetException e) {
                            // Method.invoke wraps whatever the target throws in
                            // InvocationTargetException; rethrowing the cause lets callers see the
                            // original exception.
                            throw e.getCause();
                        }
                    });
        }
        return apiService;
    }

    private static class CommonParamsInterceptor implements Interceptor {
        private static final String[] COMMON_KEYS = {"userId", "tokenId"};

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Multipart bodies are checked first and take their own path; any other body type,
            // including a request with no body, passes through unchanged below.
            if (request.body() instanceof MultipartBody) {
                return chain.proceed(request.newBuilder().post(withCommonParts((MultipartBody) request.body())).build());
            }
            if (!(request.body() instanceof FormBody)) {
                return chain.proceed(request);
            }
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            Set<String> names = new HashSet<>();
            // Existing fields are copied with their encoded name and value, so their encoding is
            // kept as it was, while decoded names are collected for the comparison with the common
            // keys.
            for (int i = 0; i < body.size(); i++) {
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
                names.add(body.name(i));
            }
            // Only keys the screen did not send are appended, read through SpUtils.get with an
            // empty-string default. For a body page=1&userId=7, only tokenId is added after the
            // existing fields.
            for (String key : COMMON_KEYS) {
                if (!names.contains(key)) {
                    builder.add(key, (String) SpUtils.get(key, ""));
                }
            }
            return chain.proceed(request.newBuilder().post(builder.build()).build());
        }

        /** A multipart form (uploads) gets the same common fields as a plain form. */
        private static MultipartBody withCommonParts(MultipartBody body) {
            MultipartBody.Builder builder = new MultipartBody.Builder(body.boundary()).setType(body.type());
            Set<String> names = new HashSet<>();
            for (MultipartBody.Part part : body.parts()) {
                builder.addPart(part);
                // The field name comes from the name="..." value of the Content-Disposition
                // header. For form-data; name="file"; filename="a.jpg", the search finds name=",
                // skips its 6 characters and reads up to the next quote, giving file. Parts
                // without that header are still copied but never count as a common key.
                String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
                if (disposition != null) {
                    int start = disposition.indexOf("name=\"");
                    if (start >= 0) {
                        names.add(disposition.substring(start + 6, disposition.indexOf('"', start + 6)));
                    }
                }
            }
            for (String key : COMMON_KEYS) {
                if (!names.contains(key)) {
                    builder.addFormDataPart(key, (String) SpUtils.get(key, ""));
                }
            }
            return builder.build();
        }
    }
}

/*
 * Base class for each API call. A subclass picks the Retrofit endpoint, params() fixes the request
 * body, and execute() runs the call with retries on an io thread and hands the reply to the
 * callback on the main thread. Callers must call params() before execute(), because subclasses
 * read secret and failures report params. All models share one static Retrofit service, which is
 * rebuilt when the base URL changes.
 */
package com.dalnolin.shop.base;

import android.os.Handler;
import android.os.Looper;

import com.dalnolin.shop.APIFunction;
import com.dalnolin.shop.utils.HttpUtil.BaseRetryWhenProcess;
import com.dalnolin.shop.utils.HttpUtil.Callback;
import com.dalnolin.shop.utils.HttpUtil.HttpConfig;
import com.dalnolin.shop.utils.StringUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseModel<T> {
    /**
     * Holds the URL the cached service was built with; each call compares it so that a new
     * HttpConfig.BASE_URL takes effect.
     */
    private static String baseUrl;
    private static APIFunction apiFunction;

    protected String secret;
    private String params;

    //所有请求共用一个Retrofit，HttpConfig.BASE_URL改变时重建
    public static synchronized APIFunction getApiFunction() {
        if (apiFunction == null || !HttpConfig.BASE_URL.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                    .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                    .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                    .build();
            baseUrl = HttpConfig.BASE_URL;
            apiFunction = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIFunction.class);
        }
        return apiFunction;
    }

    //isEncrypt：已登录用户的请求，参数用XXTEA加密
    public BaseModel<T> params(BaseReq req, boolean isEncrypt) {
        // The plain JSON is kept for onFailure, while secret is the form the endpoint receives.
        params = req.getString();
        secret = isEncrypt ? StringUtil.encodeToString(params) : params;
        return this;
    }

    protected abstract Observable<BaseEntity<T>> getObservable(APIFunction api);

    public void execute(final Callback<T> callback) {
        // Replies are posted to the main looper so callbacks may touch views; tests must idle that
        // looper to see them.
        final Handler handler = new Handler(Looper.getMainLooper());
        final String tag = getClass().getSimpleName();
        getObservable(getApiFunction())
                .retryWhen(new BaseRetryWhenProcess())
                .subscribeOn(Schedulers.io())
                .subscribe(entity -> handler.post(() -> {
                    // Only code 200 counts as success. onComplete follows onSuccess and is not
                    // called on failure or error.
                    if (entity.getCode() == 200) {
                        callback.onSuccess(tag, entity.getData());
                        callback.onComplete();
                    } else {
                        callback.onFailure(entity.getMsg(), params);
                    }
                }), throwable -> handler.post(() -> callback.onError(throwable.getMessage(), true)));
    }
}

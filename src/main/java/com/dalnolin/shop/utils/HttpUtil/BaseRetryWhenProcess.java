/*
 * Decides whether a failed RxJava stream is resubscribed, in the shape retryWhen expects. Each
 * upstream error maps either to a delayed item, which triggers another attempt, or to an error
 * that ends the stream. Only IOException is retried. The counter is instance state, and nothing
 * here resets it.
 */
package com.dalnolin.shop.utils.HttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BaseRetryWhenProcess implements Function<Observable<Throwable>, ObservableSource<?>> {

    private int maxConnectCount = 10;
    private int currentRetryCount = 0;
    private int waitRetryTime = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {

        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                if (throwable instanceof IOException) {
                        if (currentRetryCount < maxConnectCount) {
                            currentRetryCount++;
                            // The delay grows one second per attempt: retry 1 waits 2000 ms, and
                            // retry 10 waits 11000 ms.
                            waitRetryTime = 1000 + currentRetryCount * 1000;
                        return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                    } else {
                         //如果超出重试次数也抛出错误，否则默认是会进入onCompleted
                        return Observable.error(new Throwable("重试次数已超过设置次数 = " + currentRetryCount + "，即 不再重试"));
                    }
                } else {
                    return Observable.error(new Throwable("发生了非网络异常（非I/O异常）", throwable));
                }
            }
        });

    }
}

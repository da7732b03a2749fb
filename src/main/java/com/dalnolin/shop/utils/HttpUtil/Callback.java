/*
 * Result hooks a request invokes: success with a tag, completion, error, failure.
 */
package com.dalnolin.shop.utils.HttpUtil;

public interface Callback<T> {
    void onSuccess(String TAG,T bean);

    void onComplete();

    void onError(String msg,boolean isShowMessage);

    void onFailure(String tip,String params);
}

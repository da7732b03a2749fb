/*
 * Gson fills this reply envelope with a status code, a message used on failure and the typed
 * payload.
 */
package com.dalnolin.shop.base;

//接口应答：code为200时成功
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

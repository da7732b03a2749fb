/*
 * Declares the HTTP endpoints for member login, registration, logout, profile, verification and
 * upgrade checks, each returning an RxJava Observable of a BaseEntity wrapper. Logout, profile and
 * upgrade calls also take an Authorization header value supplied by the caller.
 */
package com.dalnolin.shop;

import com.dalnolin.shop.base.BaseEntity;
import com.dalnolin.shop.bean.UpdataBean;
import com.dalnolin.shop.bean.UserBean;
import com.dalnolin.shop.bean.VerifyBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call sends its payload as one "secret" value: POST endpoints put it in a form field and
 * GET endpoints in the query string.
 */
public interface APIFunction {

    @FormUrlEncoded
    @POST("v1/member/login")
    Observable<BaseEntity<UserBean>> postLogin(@Field("secret") String secret);

    /**
     * The raw BaseEntity means the response body is not mapped to a typed payload.
     */
    @FormUrlEncoded
    @POST("v1/member/register")
    Observable<BaseEntity> postRegister(@Field("secret") String secret);

    @FormUrlEncoded
    @POST("v1/member/logout")
    Observable<BaseEntity> postLogout(@Header("Authorization") String auth,@Field("secret") String secret);

    @GET("v1/common/verify")
    Observable<BaseEntity<VerifyBean>> getVerify(@Query("secret") String secret);

    @GET("v1/member/info")
    Observable<BaseEntity<UserBean>> getInfo(@Header("Authorization") String auth,@Query("secret") String secret);

    @GET("v1/system/upgrade")
    Observable<BaseEntity<UpdataBean>> getcheckversion(@Header("Authorization") String auth, @Query("secret") String secret);
}

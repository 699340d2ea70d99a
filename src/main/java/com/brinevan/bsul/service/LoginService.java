/*
 * A Retrofit login call that posts the body to lpApi/appLogin, relative to the base URL, with the
 * reply parsed into a Bean.
 */
package com.brinevan.bsul.service;

import com.brinevan.bsul.bean.Bean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    @POST("lpApi/appLogin")
    Call<Bean> login(@Body RequestBody requestBody);

}

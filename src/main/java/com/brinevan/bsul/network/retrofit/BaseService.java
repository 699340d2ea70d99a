/*
 * Declares generic Retrofit calls where the caller supplies the full URL through @Url, so one
 * interface serves any endpoint. Every call returns the raw ResponseBody for the caller to parse.
 * The variants cover GET with a query map, POST, PUT and DELETE with a body, form-encoded POST,
 * and multipart uploads.
 */
package com.brinevan.bsul.network.retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseService {

    // 用retrofit来方便请求
    @GET
    Call<ResponseBody> requestGET(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Call<ResponseBody> requestPOST(@Url String url, @Body RequestBody body);

    @PUT
    Call<ResponseBody> requestPUT(@Url String url, @Body RequestBody body);

    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> requestDELETE(@Url String url, @Body RequestBody body);

//     单文件上传（自定义的比较多）
//     jcDescription 自定义的请求头
//     jcFile 待上传的文件
    @POST
    Call<ResponseBody> upload(@Url String url, @Part("description") RequestBody jcDescription, @Part MultipartBody.Part jcFile);

//     单文件上传
//     file 待上传的文件
    @Multipart
    @POST("upload/")
    Call<ResponseBody> upload(@Url String url, @QueryMap Map<String,String> params, @Part RequestBody file);

    // 透传form+fieldMap+@POST
    @FormUrlEncoded
    @POST
    Call<ResponseBody> requestPOSTForForm(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * Sends one prebuilt multipart part to the given URL.
     */
    @Multipart
    @POST
    Call<ResponseBody> trackUpload(@Url String url, @Part MultipartBody.Part part);

}

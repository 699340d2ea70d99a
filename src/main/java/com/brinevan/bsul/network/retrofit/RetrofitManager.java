/*
 * Sends the app's HTTP calls through one Retrofit instance and turns each JSON reply into a
 * callback carrying a status code, data and message. The constructor builds an OkHttp client whose
 * header interceptor copies a shared header map onto every request; setToken and addHeader change
 * that map, and requests to login URLs reset parts of it. Most request methods enqueue a
 * BaseService call, buffer the reply text with doJson and parse it with Gson as a Bean or ListBean
 * of the caller's class. Code 0 goes to onResponse; other server codes, empty or unparsable
 * replies (-1) and transport failures (-100) go to onFail, all posted to the main thread.
 */
package com.brinevan.bsul.network.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brinevan.bsul.bean.Bean;
import com.brinevan.bsul.bean.ListBean;
import com.brinevan.bsul.network.RetrofitArrayCallBack;
import com.brinevan.bsul.network.RetrofitArrayCallBackV2;
import com.brinevan.bsul.network.RetrofitCallBack;
import com.brinevan.bsul.network.RetrofitCallBackTrack;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.Constants;

import ikidou.reflect.TypeBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Built once in the constructor; every request method creates its BaseService proxy from it,
     * so all calls share the same client, interceptors, timeouts and callback executor.
     */
    Retrofit retrofit;
    /**
     * Added to the client before the header interceptor, so it sees each request before the map
     * headers are applied; those headers are printed separately by the header interceptor.
     */
    HttpLoggingInterceptor loggingInterceptor;

    /**
     * Written only by setToken and read only there to build the Authorization value; later login
     * requests can change the header without touching these fields.
     */
    String token = "";
    String token_header = "";

    /**
     * Headers copied onto every outgoing request. The interceptor reads it on OkHttp's threads
     * while setToken and addHeader write it from callers' threads, so every access after
     * construction synchronizes on the map itself, and a new writer must do the same.
     */
    HashMap<String, String> re_headerMap = new HashMap<>();

    /**
     * Seeds the map with the default Basic token and JSON headers, then builds the client and
     * Retrofit; requests sent before any setToken call carry the default token.
     */
    public RetrofitManager() {
        re_headerMap.put("Authorization", "Basic " + Constants.DEFAULT_TOKEN);
        re_headerMap.put("Content-Type", "application/json;charset=UTF-8");
        re_headerMap.put("Accept", "application/json");

        re_headerMap.put("ostType", Config.getOST_Type());
        // Computed once here and never rewritten by the interceptor, so every request made through
        // this instance carries the time of construction.
        re_headerMap.put("timestamp", System.currentTimeMillis() + "");//时间戳
        re_headerMap.put("version", Config.getVersion());//当前app版本号
        re_headerMap.put("toProjectId", Config.getProject_Id());//运营中心id


        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e(">>", message);
            }
        });
        // The level is fixed at construction: BODY when Config.environmentFlag_ZT is 2, NONE
        // otherwise; changing the flag later does not affect an existing instance.
        loggingInterceptor.setLevel(Config.environmentFlag_ZT == 2
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);

        //增加头部信息
        Interceptor headerInterceptor = chain -> {

            // Runs for every request: rebuilds it with each entry of re_headerMap, and because
            // builder.header replaces rather than appends, a map value overrides any same-named
            // header the BaseService call already set.
            Request request = chain.request();
            String url = request.url().url().toString();

            Request.Builder builder = request.newBuilder();
            // Holding the lock across both the login reset and the copy means a concurrent
            // setToken lands either wholly before or wholly after this request takes its headers,
            // never halfway through.
            synchronized (re_headerMap) {

            // A URL containing "appLogin" or "authentication/mobile" after its first character
            // puts the default Basic token back and adds platformId. These writes stay in the
            // shared map, so e.g. after setToken("Bearer", "x") a call to .../appLogin sends
            // "Basic " plus the default token, and so does every later request until setToken runs
            // again.
            if (url.indexOf("appLogin") > 0 || url.indexOf("authentication/mobile") > 0) {//登录状态
                re_headerMap.put("Authorization", "Basic " + Constants.DEFAULT_TOKEN);
                re_headerMap.put("Content-Type", "application/json;charset=UTF-8");
                re_headerMap.put("Accept", "application/json");

                re_headerMap.put("ostType", Config.getOST_Type());
                re_headerMap.put("version", Config.getVersion());//当前app版本号
                re_headerMap.put("toProjectId", Config.getProject_Id());//运营中心id

                // platformId is written only in this branch, so requests made before the first
                // login URL passes through carry no platformId header.
                re_headerMap.put("platformId", Constants.PLATFORM_ID);
            }

            Set<Map.Entry<String, String>> entries = re_headerMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Debug printing to standard output happens only when the flag is 2; the
                // Authorization value is masked and all other entries print in full.
                if (Config.environmentFlag_ZT == 2) {
                    // 不打印令牌
                    String value = "Authorization".equals(entry.getKey()) ? "***" : entry.getValue();
                    System.out.println(">>>> header : " + entry.getKey() + "," + value);
                }

                // The copy happens for every request, login or not, so headers added through
                // addHeader reach all endpoints.
                builder.header(entry.getKey(), entry.getValue());
            }
            }
            // Keeps the original method and body; only the headers differ from the request
            // BaseService built.
            builder.method(request.method(), request.body());
            return chain.proceed(builder.build());
        };

        //设置 Debug Log 模式
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(null)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(headerInterceptor)
                .connectTimeout(Config.environmentFlag_ZT == 2 ? 60 : 35, TimeUnit.SECONDS)    //连接超时时间
                .readTimeout(Config.environmentFlag_ZT == 2 ? 60 : 35, TimeUnit.SECONDS)       //读操作超时时间
                .writeTimeout(Config.environmentFlag_ZT == 2 ? 60 : 35, TimeUnit.SECONDS)
                .build();

        // The client above disables caching and uses 60-second connect, read and write timeouts
        // when Config.environmentFlag_ZT is 2, 35 seconds otherwise. The Gson converter and
        // RxJava2 adapter are registered, but the methods here ask for raw ResponseBody and parse
        // it with their own Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.baidu.com/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks run on the main thread, as Retrofit's Android platform does by default
                // (it is picked only on a Dalvik VM, not under Robolectric).
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();

        retrofit.baseUrl();
    }

    /**
     * Sets Authorization for all later requests as token_header + " " + token. If either part is
     * null or empty both fall back together: setToken("Bearer", "") sends "Basic " plus
     * Constants.DEFAULT_TOKEN, while setToken("Bearer", "abc") sends "Bearer abc". A later request
     * to a login URL overwrites the header again.
     */
    public void setToken(String token_header, String token) {
        if (TextUtils.isEmpty(token_header) || TextUtils.isEmpty(token)) {
            this.token_header = "Basic";
            this.token = Constants.DEFAULT_TOKEN;
        } else {
            this.token_header = token_header;
            this.token = token;
        }
        synchronized (re_headerMap) {
            re_headerMap.put("Authorization", this.token_header + " " + this.token);
        }
    }

    /**
     * Adds or replaces one header for every later request; this class offers no way to remove it.
     * Keys the login branch writes (Authorization, Content-Type, Accept, ostType, version,
     * toProjectId, platformId) are overwritten whenever a login URL is called.
     */
    public void addHeader(String key, String value) {
        synchronized (re_headerMap) {
            re_headerMap.put(key, value);
        }
    }


    /**
     * 单个对象参数请求
     */
    public <T> void requestPOST(String url, HashMap<String, Object> paramap, final Class<T> clazz, final RetrofitCallBack callback) {

        // Delegates to execPOST; Gson sends the map as one JSON object body.
        execPOST(url, paramap, clazz, callback);
    }

    /**
     * 单个对象参数请求
     */
    public <T> void requestPOSTTrackVlidate(String url, HashMap<String, Object> paramap, final Class<T> clazz, final RetrofitCallBackTrack callback) {

        // Same JSON POST as execPOST, but the RetrofitCallBackTrack callback also receives parsed
        // data on failure.
        execPOSTTrackVlidate(url, paramap, clazz, callback);
    }

    /**
     * 文件上传
     */
    public <T> void requestPOSTTrack(String url, HashMap<String, Object> paramap, File file,
                                     final Class<T> clazz, final RetrofitCallBack callback) {

        // Delegates to execPOSTTrack; file must not be null because its name is read to build the
        // multipart part.
        execPOSTTrack(url, paramap, file, clazz, callback);
    }

    /**
     * 数组字符串上传
     */
    public <T> void requestPOST(String url, String[] array, final Class<T> clazz, final RetrofitCallBack callback) {
        // Gson serializes the array as a JSON array, e.g. {"a", "b"} is sent as ["a","b"].
        execPOST(url, array, clazz, callback);
    }

    /**
     * A raw List is sent as a JSON array just as the String[] overload is, with each element
     * serialized by Gson.
     */
    public <T> void requestPOST(String url, List array, final Class<T> clazz, final RetrofitCallBack callback) {
        execPOST(url, array, clazz, callback);
    }

    /**
     * 单个对象参数请求
     */
    public <T> void execPOST(String url, Object paramap, final Class<T> clazz, final RetrofitCallBack clazzCallBack) {
        // Accepts any object Gson can serialize (map, array, list) as the JSON body; a null
        // paramap is sent as the text null.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestPOST(url,
                RequestBody.create(MediaType.parse("Content-Type, application/json"), new Gson().toJson(paramap)));

        // With Retrofit, body() is non-null only for a successful status with content and
        // errorBody() only for other statuses, so the three branches are: parse a success reply,
        // parse an error reply, and a success with no body (e.g. 204), reported as -1 with the
        // HTTP reason phrase.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    // doJson returns "" for a body of known zero length; Gson parses "" to null,
                    // so such a reply reaches the -1 empty-reply failure below instead of
                    // onResponse.
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        // TypeBuilder yields the parameterized type Bean<clazz>, so Gson reads
                        // Bean's generic data as clazz instances rather than as generic maps; e.g.
                        // clazz = String.class gives Bean<String>.
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        Bean result = null;
                        // Only JsonSyntaxException is caught; a malformed reply then leaves result
                        // null and is reported with -1 and the raw body text.
                        try {
                            result = new Gson().fromJson(body, type);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            clazzCallBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        // Code 0 is the only success value. The cast to T is unchecked, so a clazz
                        // that does not match the real data type fails only where the caller uses
                        // the value.
                        if (result.getCode() == 0) {
                            clazzCallBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null) {
                    // This branch parses the error body even when no callback was given, unlike
                    // the other methods, which skip it without one.
                    String body = doJson(response.errorBody());

                    // An error reply that parses as Bean passes the server's own code and message
                    // on; if it does not parse, the catch below leaves result null.
                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (clazzCallBack != null) {
                        if (result == null) {
                            // response.message() is the HTTP status reason phrase, which can be
                            // empty (HTTP/2 replies carry none).
                            clazzCallBack.onFail(-1, response.message());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    // onFailure covers connection errors, timeouts and cancellation; -100 keeps
                    // these apart from server codes and from the -1 parse failures, with the text
                    // chosen by onError.
                    clazzCallBack.onFail(-100, onError(call, t));
                }
            }
        });

    }

    /**
     * 单个对象参数请求
     */
    public <T> void execPOSTTrackVlidate(String url, Object paramap, final Class<T> clazz,
                                         final RetrofitCallBackTrack clazzCallBack) {
        // Same flow as execPOST but for RetrofitCallBackTrack, whose onFail takes data first: the
        // parsed data on a non-zero code, null whenever nothing was parsed.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestPOST(url,
                RequestBody.create(MediaType.parse("Content-Type, application/json"), new Gson().toJson(paramap)));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        // fromJsonOrNull gives null both for an empty body and for one that is not
                        // valid JSON, so both take the -1 path with the raw body in the message.
                        Bean result = fromJsonOrNull(body, type);
                        if (result == null) {
                            clazzCallBack.onFail(null, -1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            clazzCallBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            // A non-zero code still hands over the reply's data; e.g. a reply with
                            // code 1 and a data object becomes onFail(data, 1, msg).
                            clazzCallBack.onFail((T) result.getData(), result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && clazzCallBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        // Null data with -1 means the error body could not be read as Bean<clazz>.
                        clazzCallBack.onFail(null, -1, response.message());
                    } else {
                        clazzCallBack.onFail((T) result.getData(), result.getCode(), result.getMsg());
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(null, -1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    // Transport failures pass null data, so the caller must handle null in every
                    // -1 and -100 case.
                    clazzCallBack.onFail(null, -100, onError(call, t));
                }
            }
        });

    }

    /**
     * 文件上传
     */
    public <T> void execPOSTTrack(String url, HashMap<String, Object> paramap, File file,
                                  final Class<T> clazz, final RetrofitCallBack clazzCallBack) {
        // Sends only the file, as one multipart part named "file" carrying the file's own name;
        // reply handling matches execPOST.
        BaseService mService = retrofit.create(BaseService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's filename is file.getName(), so the server sees the bare name without its
        // directory.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // BaseService.trackUpload receives the url and this single part.
        Call<ResponseBody> call = mService.trackUpload(url, part);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        Bean result = fromJsonOrNull(body, type);
                        if (result == null) {
                            clazzCallBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            // Success passes data and message; failure passes only code and
                            // message, as RetrofitCallBack does.
                            clazzCallBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && clazzCallBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        // -1 with the reason phrase when the error body does not parse as
                        // Bean<clazz>.
                        clazzCallBack.onFail(-1, response.message());
                    } else {
                        clazzCallBack.onFail(result.getCode(), result.getMsg());
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    clazzCallBack.onFail(-100, onError(call, t));
                }
            }
        });

    }

    /**
     * 列表参数请求
     */
    public <T> void requestPOSTArray(String url, HashMap<String, Object> paramap, final Class<T> clazz, final RetrofitArrayCallBack clazzCallBack) {

        // Same JSON POST as execPOST, but a success reply is parsed as ListBean<clazz> and
        // onResponse receives only the list, with no message.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestPOST(url,
                RequestBody.create(MediaType.parse("Content-Type, application/json"), new Gson().toJson(paramap)));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(ListBean.class)
                                .addTypeParam(clazz)
                                .build();

                        // The result type comes from the assignment, so the same fromJsonOrNull
                        // serves both Bean and ListBean<T>.
                        ListBean<T> result = fromJsonOrNull(body, type);
                        if (result == null) {
                            clazzCallBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            clazzCallBack.onResponse(result.getData());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null) {
                    String body = doJson(response.errorBody());

                    // The error reply is read as Bean<clazz> only for its code and message; if its
                    // data does not fit that shape Gson throws, the catch leaves result null, and
                    // onFail gets -1 with the reason phrase.
                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (clazzCallBack != null) {
                        if (result == null) {
                            clazzCallBack.onFail(-1, response.message());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    clazzCallBack.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * 列表参数请求
     */
    public <T> void requestPOSTArray(String url, HashMap<String, Object> paramap, final Class<T> clazz, final RetrofitArrayCallBackV2 clazzCallBack) {
        // Delegates to execPOSTArray, whose V2 callback also gets the message on success and the
        // list on failure.
        execPOSTArray(url, paramap, clazz, clazzCallBack);
    }

    /**
     * 列表参数请求
     */
    public <T> void execPOSTArray(String url, Object paramap, final Class<T> clazz, final RetrofitArrayCallBackV2 clazzCallBack) {

        // Both success and error replies are parsed as ListBean<clazz>; onFail always gets code,
        // list and message, with the list null when nothing was parsed.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestPOST(url,
                RequestBody.create(MediaType.parse("Content-Type, application/json"), new Gson().toJson(paramap)));

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(ListBean.class)
                                .addTypeParam(clazz)
                                .build();

                        ListBean<T> result = fromJsonOrNull(body, type);
                        if (result == null) {
                            // No list could be read, so null stands in the data slot alongside -1.
                            clazzCallBack.onFail(-1, null, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            clazzCallBack.onResponse(result.getData(), result.getMsg());
                        } else {
                            // A non-zero code still returns any list the server sent, e.g. code 2
                            // with two items gives onFail(2, list of 2, msg).
                            clazzCallBack.onFail(result.getCode(), result.getData(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && clazzCallBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(ListBean.class)
                            .addTypeParam(clazz)
                            .build();

                    ListBean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        clazzCallBack.onFail(-1, null, response.message());
                    } else {
                        // The error body's own list reaches the caller as well, unlike the
                        // RetrofitArrayCallBack methods, which drop it.
                        clazzCallBack.onFail(result.getCode(), result.getData(), result.getMsg());
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, null, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    // -100 with a null list marks a transport failure.
                    clazzCallBack.onFail(-100, null, onError(call, t));
                }
            }
        });
    }

    /**
     * GET请求
     */
    public <T> void requestGET(String url, HashMap<String, String> paramap, final Class<T> clazz, final RetrofitCallBack clazzCallBack) {

        // Passes paramap to BaseService.requestGET as string pairs; reply handling follows
        // execPOST except for the SMS-code case below.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestGET(url, paramap);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        Bean result = null;
                        try {
                            result = new Gson().fromJson(body, type);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (result == null) {
                            // For a URL containing "code/sms", an empty or unparsable success
                            // reply counts as success: onResponse gets the data of a freshly
                            // constructed Bean and an empty message. Any other URL gets onFail(-1)
                            // with the raw body.
                            if (url.indexOf("code/sms") >= 0) {
                                Bean bean = new Bean();
                                clazzCallBack.onResponse((T) bean.getData(), "");
                            } else {
                                clazzCallBack.onFail(-1, "请求返回空 : " + body);
                            }
                            return;
                        }

                        if (result.getCode() == 0) {
                            // Success path identical to execPOST: code 0 with data cast to T and
                            // the server's message.
                            clazzCallBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && clazzCallBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        // Error replies use the server's code and message when the body parses,
                        // else -1 with the reason phrase.
                        clazzCallBack.onFail(-1, response.message());
                    } else {
                        clazzCallBack.onFail(result.getCode(), result.getMsg());
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    clazzCallBack.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * GET请求 - 数组
     */
    public <T> void requestGETArray(String url, HashMap<String, String> paramap, final Class<T> clazz, final RetrofitArrayCallBack callback) {

        // GET counterpart of requestPOSTArray: success replies are parsed as ListBean<clazz>,
        // error replies as Bean<clazz> for their code and message.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestGET(url, paramap);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (callback != null) {
                        Type type = TypeBuilder.newInstance(ListBean.class)
                                .addTypeParam(clazz)
                                .build();

                        // Same null rule as the JSON POST variants: empty or non-JSON text becomes
                        // -1 with the raw body.
                        ListBean<T> result = fromJsonOrNull(body, type);
                        if (result == null) {
                            callback.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            // onResponse receives the list alone; the server's message is dropped
                            // on success.
                            callback.onResponse(result.getData());
                        } else {
                            callback.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && callback != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        callback.onFail(-1, response.message());
                    } else {
                        callback.onFail(result.getCode(), result.getMsg());
                    }

                } else {
                    if (callback != null) {
                        callback.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (callback != null) {
                    callback.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * POST - 表单
     */
    public <T> void requestPOSTForForm(String url, HashMap<String, String> paramap, final Class<T> clazz, final RetrofitCallBack callback) {
        // Sends paramap through BaseService.requestPOSTForForm; the callback's static type picks
        // the onEnqueue overload at compile time, here the single-object one.
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestPOSTForForm(url, paramap);

        onEnqueue(call, clazz, callback);
    }

    public <T> void requestPOSTForFormArray(String url, HashMap<String, String> paramap, final Class<T> clazz, final RetrofitArrayCallBack callback) {
        BaseService mService = retrofit.create(BaseService.class);

        Call<ResponseBody> call = mService.requestPOSTForForm(url, paramap);

        // A RetrofitArrayCallBack selects the list overload of onEnqueue instead.
        onEnqueue(call, clazz, callback);
    }

    /**
     * Reply handling for form posts with list results, matching requestPOSTArray: ListBean<clazz>
     * on success, Bean<clazz> for error codes and messages.
     */
    private <T> void onEnqueue(Call<ResponseBody> call, final Class<T> clazz, final RetrofitArrayCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (callBack != null) {
                        Type type = TypeBuilder.newInstance(ListBean.class)
                                .addTypeParam(clazz)
                                .build();

                        ListBean<T> result = fromJsonOrNull(body, type);
                        if (result == null) {
                            callBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            // Only the list is delivered; the message is not passed on success.
                            callBack.onResponse(result.getData());
                        } else {
                            callBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && callBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        callBack.onFail(-1, response.message());
                    } else {
                        callBack.onFail(result.getCode(), result.getMsg());
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (callBack != null) {
                    callBack.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * Reply handling for form posts with single results, matching execPOST except that an error
     * reply with an empty message is reported with its raw text.
     */
    private <T> void onEnqueue(Call<ResponseBody> call, final Class<T> clazz, final RetrofitCallBack callBack) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (callBack != null) {
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        Bean result = fromJsonOrNull(body, type);
                        if (result == null) {
                            callBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            callBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            callBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && callBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        callBack.onFail(-1, response.message());
                    } else {
                        // An error body that parses but has a null or empty message is passed
                        // through raw with -1; e.g. a reply that parses with code 401 and no
                        // message gives onFail(-1, raw body) instead of onFail(401, null).
                        if (TextUtils.isEmpty(result.getMsg())) {
                            callBack.onFail(-1, body);
                        } else {
                            callBack.onFail(result.getCode(), result.getMsg());
                        }
                    }

                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (callBack != null) {
                    callBack.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * PUT
     */
    public <T> void requestPUT(String url, HashMap<String, Object> paramap, final Class<T> clazz, final RetrofitCallBack clazzCallBack) {
        // Sends paramap as a JSON body through BaseService.requestPUT; reply handling matches
        // execPOST, with the callback required on the error branch.
        BaseService mService = retrofit.create(BaseService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), new Gson().toJson(paramap));

        Call<ResponseBody> call = mService.requestPUT(url, requestBody);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        // Empty or non-JSON success replies reach onFail(-1) carrying the raw
                        // text.
                        Bean result = fromJsonOrNull(body, type);
                        if (result == null) {
                            clazzCallBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            clazzCallBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && clazzCallBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        clazzCallBack.onFail(-1, response.message());
                    } else {
                        clazzCallBack.onFail(result.getCode(), result.getMsg());
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    clazzCallBack.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * DELETE
     */
    public <T> void requestDELETE(String url, HashMap<String, Object> paramap, final Class<T> clazz, final RetrofitCallBack clazzCallBack) {
        // Sends paramap as a JSON body on a DELETE through BaseService.requestDELETE; reply
        // handling matches requestPUT.
        BaseService mService = retrofit.create(BaseService.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type, application/json"), new Gson().toJson(paramap));

        Call<ResponseBody> call = mService.requestDELETE(url, requestBody);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String body = doJson(response.body());
                    System.out.println(">>>>> response body = "+body);
                    if (clazzCallBack != null) {
                        Type type = TypeBuilder.newInstance(Bean.class)
                                .addTypeParam(clazz)
                                .build();

                        // The same null rule as elsewhere applies: an empty or unparsable reply
                        // becomes -1 with the body text.
                        Bean result = fromJsonOrNull(body, type);
                        if (result == null) {
                            clazzCallBack.onFail(-1, "请求返回空 : " + body);
                            return;
                        }

                        if (result.getCode() == 0) {
                            clazzCallBack.onResponse((T) result.getData(), result.getMsg());
                        } else {
                            clazzCallBack.onFail(result.getCode(), result.getMsg());
                        }
                    }
                } else if (response.errorBody() != null && clazzCallBack != null) {
                    String body = doJson(response.errorBody());

                    Type type = TypeBuilder.newInstance(Bean.class)
                            .addTypeParam(clazz)
                            .build();

                    Bean result = null;
                    try {
                        result = new Gson().fromJson(body, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result == null) {
                        clazzCallBack.onFail(-1, response.message());
                    } else {
                        clazzCallBack.onFail(result.getCode(), result.getMsg());
                    }

                } else {
                    if (clazzCallBack != null) {
                        clazzCallBack.onFail(-1, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println(">>>>>>> onFailure : " + t.getMessage());
                if (clazzCallBack != null) {
                    clazzCallBack.onFail(-100, onError(call, t));
                }
            }
        });
    }

    /**
     * Maps a transport failure to text for the caller: timeouts and unknown hosts get fixed
     * messages, anything else returns the throwable's own message, which can be null.
     */
    private String onError(Call<ResponseBody> call, Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "连不上服务器";
        } else if (t instanceof UnknownHostException) {
            return "连不上服务器，网络不稳定";
        } else {
            return t.getMessage();
        }
    }

    /**
     * Uploads a file as a multipart part named "image" plus a fixed description part. Nothing
     * reaches the caller: both outcomes are only printed, and onResponse runs for any HTTP status,
     * so the success line also prints for error statuses.
     */
    public void upload(String url, File file) {

        // file must not be null, since its name is read for the part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "hello, 这是文件描述");

        BaseService service = retrofit.create(BaseService.class);
        service.upload(url, description, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println(">>> Upload , success");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.out.println("Upload error:" + t.getMessage());
            }
        });
    }

    /**
     * A body that is not JSON (an HTML page, say) reads as null, like an empty one, so the caller
     * gets onFail with -1 instead of an exception on the main thread.
     */
    private static <R> R fromJsonOrNull(String body, Type type) {
        // R is inferred from the assignment at each call site, so the conversion to Bean or
        // ListBean<T> is unchecked and any mismatch shows only where the result is used.
        try {
            return new Gson().fromJson(body, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Default charset for doJson when the reply's Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Reads the whole reply into memory and decodes it as text; every parsing path in this class
     * goes through here first.
     */
    private String doJson(okhttp3.ResponseBody body) {
        String json = "";

        long contentLength = body.contentLength();
        BufferedSource source = body.source();
        try {
            // request(Long.MAX_VALUE) keeps reading until the stream ends and returns false at the
            // end instead of throwing; an IOException mid-read is only logged, and whatever was
            // buffered so far is decoded.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();

        // The charset parameter of Content-Type wins, e.g. "application/json; charset=ISO-8859-1"
        // decodes as Latin-1; with no Content-Type or no charset, UTF-8 is used.
        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        // contentLength is -1 when the length is unknown (chunked replies), which still reads;
        // only a known length of 0 leaves the empty string. clone() reads from a copy, so the
        // buffered bytes stay in the source.
        if (contentLength != 0) {
            json = buffer.clone().readString(charset);
        }

        return json;
    }

}

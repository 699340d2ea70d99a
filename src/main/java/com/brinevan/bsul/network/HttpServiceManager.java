/*
 * Wraps a RetrofitManager so callers can send GET, POST, PUT, DELETE, form and file requests and
 * receive results through small callback interfaces. Each full request method follows the same
 * path. It checks connectivity, may print the URL, rejects a null body and builds the URL. It then
 * asks AppConfig.VerifyToken which branch to take. State -1 posts a token refresh, saves the
 * returned LoginInfo and only then sends the real request. State -2 fails at once with code -1000,
 * and any other value sends straight away. The single RetrofitManager holds the token and headers
 * shared by all calls.
 */
package com.brinevan.bsul.network;

import android.text.TextUtils;

import com.brinevan.bsul.bean.user.LoginInfo;
import com.brinevan.bsul.network.retrofit.RetrofitManager;
import com.brinevan.logistics.activity.LogisticsSteel;
import com.brinevan.logistics.util.AppConfig;
import com.brinevan.logistics.util.Config;
import com.brinevan.logistics.util.PrefsUtils;
import com.brinevan.logistics.util.Tools;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Every callback call in this class is guarded by a null check, so a caller may pass null to send
 * a request and ignore its outcome. Overloads that delegate with a null or empty prefix reach the
 * same code as passing no trailing URL piece.
 */
public class HttpServiceManager {

    /**
     * Lazily created by getInstance and then reused, so the constructor's token and header setup
     * runs once for the shared instance unless the public constructor is called directly.
     */
    private static HttpServiceManager instance;

    /**
     * Reads the stored access token and tenant id once and pushes them into retrofitManager. Later
     * changes in PrefsUtils are not seen by this instance unless setRefreshToken or addHeader is
     * called again. retrofitManager is already set here even though it is declared below, because
     * Java runs field initializers before the constructor body.
     */
    public HttpServiceManager() {
        String token = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.access_token");
        String id = PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.tenant_id");

        // A non-empty token is installed with type "Bearer". A null or empty value resets the
        // token to an empty type and value, since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(token)) {
            setRefreshToken("Bearer", token);

        } else {
            setRefreshToken("", "");
        }

        // The tenant header is only added when an id is stored; with no id this constructor sets
        // no x-tenant-header at all.
        if (!TextUtils.isEmpty(id)) {
            addHeader("x-tenant-header", id);
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one retrofitManager and its headers.
     */
    public static HttpServiceManager getInstance() {
        if (instance == null) {
            instance = new HttpServiceManager();
        }
        return instance;
    }

    /**
     * The single transport used by every request method and by requestRefreshToken. It also
     * carries the token and extra headers, so setRefreshToken and addHeader affect all later calls
     * made through this instance.
     */
    private RetrofitManager retrofitManager = new RetrofitManager();

    /**
     * Result contract for single-object calls: onResponse gets only the parsed object, and the
     * message string that RetrofitCallBack supplies is dropped. onFail receives either codes from
     * the transport or the local codes -1, for no network or a null body, and -1000, for token
     * state -2.
     */
    public interface CallBack<T> {
        void onResponse(T var);

        void onFail(int code, String msg);
    }

    /**
     * Shorthand with no trailing URL piece: passes null as prefix, which the six-argument overload
     * treats as empty, so the URL is middle + url.
     */
    public <T> void requestPOST(String middle, String url, HashMap<String, Object> map, Class<T> cls,
                                CallBack<T> callBack) {
        requestPOST(middle, url, null, map, cls, callBack);
    }

    /**
     * Failure here can carry a parsed body: onFail gets the T that RetrofitCallBackTrack supplies.
     * Every failure raised inside this class passes null for T: offline, null map, state -2 and a
     * failed refresh.
     */
    public interface CallBackTrack<T> {

        void onResponse(T var);

        void onFail(T var, int code, String msg);

    }

    /**
     * Same as the six-argument overload with a null prefix, so the URL sent is exactly middle +
     * url.
     */
    public <T> void requestPOSTTrackVlidate(String middle, String url, HashMap<String, Object> map, Class<T> cls,
                                            CallBackTrack<T> callBack) {
        requestPOSTTrackVlidate(middle, url, null, map, cls, callBack);
    }

    /**
     * POST of an Object-valued map whose reply is parsed into cls. Checks run in a fixed order:
     * connectivity, debug print, null map. An offline device therefore never prints the URL here,
     * while a null map on a connected device still does.
     */
    public <T> void requestPOST(String middle, String url, String prefix, HashMap<String, Object> map, Class<T> cls,
                                CallBack<T> callBack) {
        // LogisticsSteel.getInstance() supplies the context for the connectivity check. When
        // offline, the callback gets -1 with a message asking to turn on the network, and nothing
        // is sent.
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        // When Config.environmentFlag_ZT equals 2 the URL is printed to standard output. The
        // printed text leaves out prefix, so it can differ from the complete_url actually
        // requested.
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }

        // A null map fails with -1 before any token check. An empty map passes and is sent as it
        // is.
        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        // prefix is appended after url, not before it. For example, middle "a/", url "b" and
        // prefix "/c" give "a/b/c", while a null or empty prefix gives "a/b". The variable is
        // final so the anonymous callbacks below can capture it.
        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        // The returned value picks one of three branches: -1 refreshes and then sends, -2 fails
        // without sending, and any other value sends directly.
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            // Two network calls happen in sequence here. The refresh POST goes first, and the real
            // request is sent only from its success callback. The caller's callback therefore
            // fires once, either after the second call or after a failed refresh.
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    // Saving before the retry means the stored login is already updated even if
                    // the retried request then fails.
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // complete_url and map are captured by reference, not copied. Any change
                        // the caller makes to the HashMap before the refresh completes is included
                        // in the retried request.
                        retrofitManager.requestPOST(complete_url, map, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                // A failed refresh is reported with the transport's code and message, and the
                // original request is never sent.
                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            // The token state allows a direct send, so the request goes out with whatever token
            // and headers retrofitManager currently holds.
            if (retrofitManager != null) {
                retrofitManager.requestPOST(complete_url, map, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a map plus one File through retrofitManager.requestPOSTTrack; how the file is encoded
     * is decided there. Unlike requestPOST this method takes no prefix, and only the map is
     * checked for null, so a null file is passed on unchanged.
     */
    public <T> void requestPOSTTrack(String middle, String url, HashMap<String, Object> map, File file, Class<T> cls,
                                     CallBack<T> callBack) {
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        // Always middle + url, because this method has no trailing piece to append.
        final String complete_url = middle + url;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The retry after a refresh sends the same map and file objects the caller
                        // passed in.
                        retrofitManager.requestPOSTTrack(complete_url, map, file, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // Expired login is reported with -1000 before the file is touched.
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPOSTTrack(complete_url, map, file, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow as requestPOST, but results are reported through CallBackTrack. Failures that come
     * from RetrofitCallBackTrack keep their parsed body t, while failures raised locally pass null
     * as the body.
     */
    public <T> void requestPOSTTrackVlidate(String middle, String url, String prefix, HashMap<String, Object> map, Class<T> cls,
                                            CallBackTrack<T> callBack) {
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                // Offline failure: the body is null and the code is -1, matching the order of
                // onFail's parameters (body, code, message).
                callBack.onFail(null, -1, "请打开网络");
            }
            return;
        }

        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(null, -1, "map 参数不能为空");
            }
            return;
        }
        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // Uses the Track variant of the transport so that onFail can deliver a T
                        // together with the code and message.
                        retrofitManager.requestPOSTTrackVlidate(complete_url, map, cls, new RetrofitCallBackTrack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(T t, int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(t, code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        // Refresh failures arrive through the plain RetrofitCallBack, which has no
                        // body, so null is supplied for T.
                        callBack.onFail(null, code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // Expired login: null body, code -1000, and no request is made.
            if (callBack != null) {
                callBack.onFail(null, -1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                // The direct branch forwards the failure body t unchanged, so callers can inspect
                // a server reply even when the call failed.
                retrofitManager.requestPOSTTrackVlidate(complete_url, map, cls, new RetrofitCallBackTrack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(T t, int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(t, code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Deprecated overload that posts a String[] instead of a map. It still goes through the
     * connectivity and token checks, but it never prints the URL.
     */
    @Deprecated
    public <T> void requestPOST(String middle, String url, String[] ids, Class<T> cls,
                                CallBack<T> callBack) {
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        // A null array fails with -1. An empty array passes and is sent.
        if (ids == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        // Both branches of this conditional produce middle + url, so the URL here never has a
        // trailing piece.
        final String complete_url = TextUtils.isEmpty("") ? middle + url : middle + url;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The retried request sends the same ids array the caller passed, captured
                        // by the anonymous callback.
                        retrofitManager.requestPOST(complete_url, ids, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // Same -1000 result as the map overloads, so callers can handle an expired login the
            // same way across all entry points.
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPOST(complete_url, ids, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Contract for list results: onResponse receives the whole parsed List<T> and no message, and
     * failures carry only a code and a message.
     */
    public interface ArrayCallBack<T> {
        void onResponse(List<T> list);

        void onFail(int code, String msg);
    }


    /**
     * Like CallBack, but onResponse also receives the message string the transport passes with a
     * success, which the CallBack paths discard.
     */
    public interface BaseCallBack<T> {
        void onResponse(T t, String msg);

        void onFail(int code, String msg);
    }

    /**
     * Posts a raw List as the body. Element types are not checked here and are left to
     * RetrofitManager. Results go to BaseCallBack together with the server message, and the URL is
     * never printed by this method.
     */
    public <T> void requestPOST(String middle, String url, List list, Class<T> cls,
                                BaseCallBack<T> callBack) {
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        // A null list fails with -1 and a list-specific message. An empty list is still sent.
        if (list == null) {
            if (callBack != null) {
                callBack.onFail(-1, "list 参数不能为空");
            }
            return;
        }

        // As in the String[] overload, both branches yield middle + url.
        final String complete_url = TextUtils.isEmpty("") ? middle + url : middle + url;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        retrofitManager.requestPOST(complete_url, list, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    // The retried call's message is forwarded to the caller,
                                    // unlike in the CallBack overloads.
                                    callBack.onResponse(var, message);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // The expired-login case gives no message beyond the fixed text, because
            // BaseCallBack.onFail has no success string.
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPOST(complete_url, list, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var, info);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Map-body POST that reports to BaseCallBack. It shares its first four parameter types with
     * the CallBack overload, so the callback argument's static type picks the method. A bare null
     * callback is therefore ambiguous and will not compile. There is no prefix and no URL print.
     */
    public <T> void requestPOST(String middle, String url, HashMap<String, Object> map, Class<T> cls,
                                BaseCallBack<T> callBack) {
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        final String complete_url = TextUtils.isEmpty("") ? middle + url : middle + url;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The refreshed retry posts the captured map to the same middle + url.
                        retrofitManager.requestPOST(complete_url, map, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var, message);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPOST(complete_url, map, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var, info);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Delegates with an empty string as prefix. TextUtils.isEmpty treats that the same as null, so
     * the URL is middle + url.
     */
    public <T> void requestPOSTArray(String middle, String url, HashMap<String, Object> map, Class<T> cls,
                                     ArrayCallBack<T> callBack) {
        requestPOSTArray(middle, url, "", map, cls, callBack);
    }

    /**
     * POST whose reply is parsed as a list of cls elements and delivered whole through
     * ArrayCallBack. The URL is printed before the connectivity check here, so it appears even
     * when offline.
     */
    public <T> void requestPOSTArray(String middle, String url, String prefix, HashMap<String, Object> map, Class<T> cls,
                                     ArrayCallBack<T> callBack) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The array variant of the transport returns List<T> with no message,
                        // which matches ArrayCallBack.
                        retrofitManager.requestPOSTArray(complete_url, map, cls, new RetrofitArrayCallBack<T>() {
                            @Override
                            public void onResponse(List<T> var) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // Expired login reaches the list caller as -1000 without a list.
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                // The direct send uses the same complete_url, including prefix when one is given.
                retrofitManager.requestPOSTArray(complete_url, map, cls, new RetrofitArrayCallBack<T>() {
                    @Override
                    public void onResponse(List<T> var) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * List contract that also carries the message on success. On failure it can carry a list when
     * RetrofitArrayCallBackV2 supplies one. Failures raised in this class pass null for the list.
     */
    public interface ArrayCallBackV2<T> {
        void onResponse(List<T> list, String msg);

        void onFail(int code, List<T> list, String msg);
    }

    /**
     * Same parameters as the ArrayCallBack overload except for the callback type, so the
     * callback's static type picks the overload. Here connectivity is checked before the URL is
     * printed, the reverse of that overload.
     */
    public <T> void requestPOSTArray(String middle, String url, String prefix, HashMap<String, Object> map, Class<T> cls,
                                     ArrayCallBackV2<T> callBack) {
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                // Parameter order is code, list, message, so null sits in the middle for every
                // local failure.
                callBack.onFail(-1, null, "请打开网络");
            }
            return;
        }

        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, null, "map 参数不能为空");
            }
            return;
        }

        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The V2 transport callback keeps both the success message and any failure
                        // list, passing them through unchanged.
                        retrofitManager.requestPOSTArray(complete_url, map, cls, new RetrofitArrayCallBackV2<T>() {
                            @Override
                            public void onResponse(List<T> var, String msg) {
                                if (callBack != null) {
                                    callBack.onResponse(var, msg);
                                }
                            }

                            @Override
                            public void onFail(int code, List<T> list, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, list, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        // A refresh failure has no list, so null is passed between the code and
                        // the message.
                        callBack.onFail(code, null, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, null, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                // The direct branch passes the list that arrives with a failure straight to the
                // caller.
                retrofitManager.requestPOSTArray(complete_url, map, cls, new RetrofitArrayCallBackV2<T>() {
                    @Override
                    public void onResponse(List<T> var, String msg) {
                        if (callBack != null) {
                            callBack.onResponse(var, msg);
                        }
                    }

                    @Override
                    public void onFail(int code, List<T> list, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, list, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * GET shorthand with a null prefix.
     */
    public <T> void requestGET(String middle, String url, HashMap<String, String> map, Class<T> cls,
                               CallBack<T> callBack) {
        requestGET(middle, url, null, map, cls, callBack);
    }

    /**
     * GET whose parameters are a String-to-String map, unlike the Object-valued POST bodies. How
     * they are placed on the request is decided by RetrofitManager.requestGET. The URL is printed
     * before connectivity is checked.
     */
    public <T> void requestGET(String middle, String url, String prefix, HashMap<String, String> map, Class<T> cls,
                               CallBack<T> callBack) {

        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }

        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        // A null map fails even for a GET, so a call with no parameters must pass an empty map.
        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token

            // The refresh path mirrors requestPOST, with the retry going through requestGET using
            // the captured URL and map.
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        retrofitManager.requestGET(complete_url, map, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // -1000 signals that the user must log in again; no GET is sent.
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestGET(complete_url, map, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shorthand for a GET returning a list, with a null prefix.
     */
    public <T> void requestGETArray(String middle, String url, HashMap<String, String> map, Class<T> cls,
                                    ArrayCallBack<T> callBack) {
        requestGETArray(middle, url, null, map, cls, callBack);
    }

    /**
     * GET that delivers a List of cls through ArrayCallBack. It follows the same order as
     * requestGET: print, connectivity, null map, URL, token state.
     */
    public <T> void requestGETArray(String middle, String url, String prefix, HashMap<String, String> map, Class<T> cls,
                                    ArrayCallBack<T> callBack) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // Uses the array GET on the transport, whose callback has no message,
                        // matching ArrayCallBack.
                        retrofitManager.requestGETArray(complete_url, map, cls, new RetrofitArrayCallBack<T>() {
                            @Override
                            public void onResponse(List<T> var) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestGETArray(complete_url, map, cls, new RetrofitArrayCallBack<T>() {
                    @Override
                    public void onResponse(List<T> var) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * POST with a String-to-String map sent through retrofitManager.requestPOSTForForm. There is
     * no prefix and no complete_url local. middle + url is built inline at each call, so both
     * branches target the same address.
     */
    public <T> void requestPOSTForForm(String middle, String url, HashMap<String, String> map, Class<T> cls, CallBack<T> callBack) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // middle and url are never reassigned, so Java lets the anonymous callback
                        // use them directly without a final copy.
                        retrofitManager.requestPOSTForForm(middle + url, map, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            // Expired login fails with -1000 and sends no form.
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPOSTForForm(middle + url, map, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Form POST that returns a list. callBack is declared as a raw ArrayCallBack, so the List<T>
     * from the transport is passed on without a type argument and callers receive an unchecked
     * List.
     */
    public <T> void requestPOSTForFormArray(String middle, String url, HashMap<String, String> map, Class<T> cls, ArrayCallBack callBack) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The retry after a refresh sends the same form map to middle + url.
                        retrofitManager.requestPOSTForFormArray(middle + url, map, cls, new RetrofitArrayCallBack<T>() {
                            @Override
                            public void onResponse(List<T> var) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPOSTForFormArray(middle + url, map, cls, new RetrofitArrayCallBack<T>() {
                    @Override
                    public void onResponse(List<T> var) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * PUT shorthand with a null prefix.
     */
    public <T> void requestPUT(String middle, String url, HashMap<String, Object> map, Class<T> cls,
                               CallBack<T> callBack) {
        requestPUT(middle, url, null, map, cls, callBack);
    }

    /**
     * PUT with an Object-valued map. It follows the same flow as requestPOST, except that the URL
     * is printed before the connectivity check.
     */
    public <T> void requestPUT(String middle, String url, String prefix, HashMap<String, Object> map, Class<T> cls,
                               CallBack<T> callBack) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        // Built the same way as in requestPOST: prefix, when not empty, is appended after url.
        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The retried PUT reuses the captured map, so it is sent only once, after
                        // the refresh succeeds.
                        retrofitManager.requestPUT(complete_url, map, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestPUT(complete_url, map, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * DELETE shorthand with a null prefix.
     */
    public <T> void requestDELETE(String middle, String url, HashMap<String, Object> map, Class<T> cls,
                                  CallBack<T> callBack) {
        requestDELETE(middle, url, null, map, cls, callBack);
    }

    /**
     * DELETE that still requires a non-null map, so a delete with no parameters needs an empty
     * map. The map is handed to retrofitManager.requestDELETE as it is.
     */
    public <T> void requestDELETE(String middle, String url, String prefix, HashMap<String, Object> map, Class<T> cls,
                                  CallBack<T> callBack) {
        if (Config.environmentFlag_ZT == 2) {
            System.out.println(">>>>>>>>>>> 请求url: " + middle + url);
        }
        if (!Tools.isNetworkConnected(LogisticsSteel.getInstance())) {
            if (callBack != null) {
                callBack.onFail(-1, "请打开网络");
            }
            return;
        }

        if (map == null) {
            if (callBack != null) {
                callBack.onFail(-1, "map 参数不能为空");
            }
            return;
        }

        final String complete_url = TextUtils.isEmpty(prefix) ? middle + url : middle + url + prefix;
        int tokenState = AppConfig.VerifyToken();
        if (tokenState == -1) {// 登录过期,自动刷新token
            requestRefreshToken(new RetrofitCallBack<LoginInfo>() {
                @Override
                public void onResponse(LoginInfo var, String info) {
                    AppConfig.saveUserData(var);
                    if (retrofitManager != null) {
                        // The retry goes through requestDELETE, so a refresh never changes the
                        // HTTP method used for the original call.
                        retrofitManager.requestDELETE(complete_url, map, cls, new RetrofitCallBack<T>() {
                            @Override
                            public void onResponse(T var, String message) {
                                if (callBack != null) {
                                    callBack.onResponse(var);
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (callBack != null) {
                                    callBack.onFail(code, msg);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (callBack != null) {
                        callBack.onFail(code, msg);
                    }
                }
            });
        } else if (tokenState == -2) {// 登录过期,并且登录已过期
            if (callBack != null) {
                callBack.onFail(-1000, "登录已过期，请重新登录");
            }
        } else {
            if (retrofitManager != null) {
                retrofitManager.requestDELETE(complete_url, map, cls, new RetrofitCallBack<T>() {
                    @Override
                    public void onResponse(T var, String info) {
                        if (callBack != null) {
                            callBack.onResponse(var);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (callBack != null) {
                            callBack.onFail(code, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the refresh request used by the state -1 branch of every request method. It resets the
     * shared token, posts the stored refresh token under the key refreshToken to
     * Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "token/refresh" and parses the reply as LoginInfo.
     * The caller's callback decides what happens next.
     */
    private void requestRefreshToken(RetrofitCallBack<LoginInfo> callBack) {
        // The token is reset to an empty type and value before the body is built, the same state
        // the constructor sets when no access token is stored. The refresh POST therefore goes out
        // without the token set earlier.
        setRefreshToken("", "");
        HashMap<String, Object> mHashMap = new HashMap<>();
        // If no refresh token is stored, whatever PrefsUtils returns for a missing key is sent as
        // the value.
        mHashMap.put("refreshToken", PrefsUtils.getInstance().getValueFromKey("com.brinevan.logistics.refresh_token"));
        // Unlike the public methods, this call skips the connectivity and token-state checks, so a
        // refresh never starts another refresh.
        retrofitManager.requestPOST(Config.MIDDLE_SUL.MIDDLE_OFFICE_DOMAIN + "token/refresh", mHashMap, LoginInfo.class, callBack);
    }

    /**
     * Forwards a token type and value to retrofitManager. The constructor passes "Bearer" with the
     * stored access token, and requestRefreshToken passes two empty strings. Because the instance
     * is shared, the change applies to every later request.
     */
    public void setRefreshToken(String type, String t) {
        if (retrofitManager != null) {
            retrofitManager.setToken(type, t);
        }
    }

    /**
     * Adds one extra header to the shared retrofitManager; the constructor uses it for
     * x-tenant-header. Whether a repeated key replaces the old value or adds another is decided by
     * RetrofitManager.
     */
    public void addHeader(String k, String v) {
        if (retrofitManager != null) {
            retrofitManager.addHeader(k, v);
        }
    }
}

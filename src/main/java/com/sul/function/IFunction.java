package com.sul.function;

import android.content.Context;

/**
 * 一个功能模块的实现。类名登记在 {@link FunctionKey} 中（数组第 2 项），
 * 由 {@link FunctionUtils} 用无参构造创建一次后复用。
 */
public interface IFunction {

    /**
     * @param context  应用 Context（{@link FunctionUtils#init(Context)} 传入）
     * @param callBack 异步结果回调，同步调用时为 null
     * @param params   调用方传入的参数（不含功能键）
     * @return 同步结果，异步调用时通常为 null
     */
    Object exec(Context context, FunctionCallBack callBack, Object... params) throws Exception;
}

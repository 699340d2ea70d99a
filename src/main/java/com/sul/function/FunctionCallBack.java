package com.sul.function;

/**
 * 功能模块的异步结果。results[0] 为 Integer 结果码，其后为各模块自己的数据。
 */
public interface FunctionCallBack {
    void onResult(Object... results);
}

/*
 * Generic callback declaring a start hook, a typed success result and a failure message.
 */
package com.dorvevo.module_translate_tools.mvvm.interfaces;

/**
 * 对MVVM的数据回调
 * @param <T>
 */
public interface BaseCallBackListener<T> {
    void onHandlerStart();
    void onSuccess(T result);
    void onFailed(String errorMessage);
}

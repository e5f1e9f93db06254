package com.dorvevo.module_translate_tools.mvvm.interfaces;

/**
 * 通用的点击回调事件
 * @param <T> 需要的参数
 */
public interface OnBaseClick<T> {
    /**
     * The clicked data arrives as the only argument, typed by T.
     */
    void onClick(T t);
}

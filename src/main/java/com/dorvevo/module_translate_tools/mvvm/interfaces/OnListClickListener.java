package com.dorvevo.module_translate_tools.mvvm.interfaces;

/**
 * 列表控件内item的点击回调
 * @param <T> item的数据
 */
public interface OnListClickListener<T>{
    /**
     * Position and item arrive together, so handlers need no lookup in the list.
     */
    void itemClick(int pos, T value);
}

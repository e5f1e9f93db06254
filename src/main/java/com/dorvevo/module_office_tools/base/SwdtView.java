package com.dorvevo.module_office_tools.base;

/**
 * base view 接口
 */
public interface SwdtView {

    /**
     * 显示消息
     * @param message
     */
    void showMessage(CharSequence message);

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 显示加载框
     *
     * @param messgae
     */
    void showLoading(CharSequence messgae);

    /**
     * 关闭加载框
     */
    void cancelLoading();
}

/*
 * Receives the clicks from BaseActivity's two-button tips dialog, positive to onConfirm and
 * negative to onCancel.
 */
package com.dorvevo.module_office_tools.mvvm.interfaces;

public interface DialogButtonListener {
    /**
     * 回调方法
     */
    void onConfirm();

    void onCancel();
}

/*
 * Two no-argument hooks, onCancel and onConfirm, for implementers to fill in.
 */
package com.dorvevo.module_translate_tools.mvvm.interfaces;

/**
 * dialog的点击事件，确定和取消
 */
public interface DialogButtonListener {
     void onCancel();
     void onConfirm();
}

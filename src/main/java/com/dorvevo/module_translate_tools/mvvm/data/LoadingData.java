/*
 * Mutable value object for a loading indicator: a status, which LOADING_START or LOADING_STOP
 * names, plus tip text and a flag for showing it.
 */
package com.dorvevo.module_translate_tools.mvvm.data;

public class LoadingData {
    public static final int LOADING_START = 1001;
    public static final int LOADING_STOP = 1002;

    /**
     * Status is stored as given and never checked against the two constants.
     */
    private int status;
    private String loadingTips = "请等待...";
    private boolean isShowTips = true;

    /**
     * Keeps the default tip text and leaves isShowTips true, so only the status is set.
     */
    public LoadingData(int status) {
        this.status = status;
    }

    public LoadingData(int status, String loadingTips, boolean isShowTips) {
        this.status = status;
        this.loadingTips = loadingTips;
        this.isShowTips = isShowTips;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLoadingTips() {
        return loadingTips;
    }

    public void setLoadingTips(String loadingTips) {
        this.loadingTips = loadingTips;
    }

    public boolean isShowTips() {
        return isShowTips;
    }

    public void setShowTips(boolean showTips) {
        isShowTips = showTips;
    }
}

/*
 * Carries a loading status, LOADING_START or LOADING_STOP, with a tip text and a show-tips flag.
 * BaseViewModelActivity2 shows the dialog with the tip on start and hides it on stop.
 */
package com.dorvevo.module_office_tools.mvvm.viewmodel.data;

public class LoadingData {

    public static final int LOADING_START = 1001;
    public static final int LOADING_STOP = 1002;

    public LoadingData(int status) {
        this.status = status;
    }

    public LoadingData(int status,String loadingTips,boolean isShowTips) {
        this.status = status;
        this.loadingTips = loadingTips;
        this.isShowTips = isShowTips;
    }

    private int status;

    /**
     * The one-argument constructor keeps this default tip and isShowTips true.
     */
    private String loadingTips="请等待...";

    private boolean isShowTips=true;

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

package com.dorvevo.module_office_tools.mvvm.viewmodel.data;

/**
 * An event code that a view model hands to its screen (otherStatusData).
 */
public class OtherCodeData {

    private int code;

    public OtherCodeData(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

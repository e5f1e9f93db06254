/*
 * Holds toast text and a duration kind, TIME_SHORT or TIME_LONG; the one-argument constructor
 * leaves the duration at TIME_SHORT.
 */
package com.dorvevo.module_office_tools.mvvm.viewmodel.data;

public class ToastData {

    public static final int TIME_SHORT = 1;
    public static final int TIME_LONG = 2;


    private int timeType = TIME_SHORT;

    private String content;

    public ToastData(String content) {
        this.content = content;
    }

    /**
     * timeType is stored as given, and values other than the two constants are not rejected.
     */
    public ToastData(int timeType, String content) {
        this.timeType = timeType;
        this.content = content;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

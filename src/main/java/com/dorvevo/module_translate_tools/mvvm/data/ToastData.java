/*
 * Value object for a toast message that pairs its text with a duration type, TIME_SHORT or
 * TIME_LONG.
 */
package com.dorvevo.module_translate_tools.mvvm.data;

public class ToastData {

    public static final int TIME_SHORT = 1 ;
    public static final int TIME_LONG = 2;

    /**
     * This default makes the one-argument constructor yield a short toast.
     */
    private int timeType = TIME_SHORT;
    private String content;

    public ToastData(String content) {
        this.content = content;
    }

    /**
     * timeType is stored unchecked, so values other than the two constants pass through.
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

package com.example.module_hzd_host.bean;

/**
 * Holds one character with its pinyin and meaning, set once in the constructor, plus a radical and
 * a stroke count that only the setters fill.
 */
public class HanziBuShouItem {
    private String hanzi;           // 汉字
    private String pinyin;          // 拼音
    private String meaning;         // 释义
    private String radicals;        // 部首
    private int strokes;            // 笔画数

    /**
     * Until the setters run, radicals stays null and strokes stays 0.
     */
    public HanziBuShouItem(String hanzi, String pinyin, String meaning) {
        this.hanzi = hanzi;
        this.pinyin = pinyin;
        this.meaning = meaning;
    }

    public String getHanzi() {
        return hanzi;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getRadicals() {
        return radicals;
    }

    public void setRadicals(String radicals) {
        this.radicals = radicals;
    }

    public int getStrokes() {
        return strokes;
    }

    public void setStrokes(int strokes) {
        this.strokes = strokes;
    }
}

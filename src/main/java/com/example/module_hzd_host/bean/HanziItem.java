package com.example.module_hzd_host.bean;

/**
 * Holds one character with its pinyin and definition, all fixed at construction. It derives a
 * toneless pinyin and an initial letter from the pinyin.
 */
public class HanziItem {
    private String hanzi;           // 汉字
    private String pinyin;          // 拼音
    private String definition;      // 释义

    public HanziItem(String hanzi, String pinyin, String definition) {
        this.hanzi = hanzi;
        this.pinyin = pinyin;
        this.definition = definition;
    }

    public String getHanzi() {
        return hanzi;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getDefinition() {
        return definition;
    }

    // 获取去除声调的拼音
    public String getPinyinSimple() {
        if (pinyin == null) return "";
        return com.example.module_hzd_host.utils.PinyinUtils.removeTones(pinyin);
    }

    // 获取拼音的第一个字母（用于快速定位）
    public String getInitials() {
        if (pinyin == null || pinyin.isEmpty()) return "";
        // Only the first character is taken and lowercased, so a tone mark stays: "ài" gives "à".
        return String.valueOf(pinyin.charAt(0)).toLowerCase();
    }
}

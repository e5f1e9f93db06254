/*
 * Holds one character entry with pinyin, meaning and a structure code that stays null until
 * setStructure is called. It also derives a tone-free pinyin and a lowercase first letter for
 * lookup. Both return an empty string when pinyin is missing.
 */
package com.example.module_hzd_host.bean;

public class HanziJieGouBean {
    private String hanzi;           // 汉字
    private String pinyin;          // 拼音
    private String meaning;         // 释义
    private String structure;       // 结构代码

    public HanziJieGouBean(String hanzi, String pinyin, String meaning) {
        this.hanzi = hanzi;
        this.pinyin = pinyin;
        this.meaning = meaning;
    }

    // Getter和Setter方法
    public String getHanzi() {
        return hanzi;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getStructure() {
        return structure;
    }

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    // 获取去除声调的拼音
    public String getPinyinSimple() {
        // Each vowel class is replaced in turn, so "hǎo" becomes "hao"; the marked ü forms map to
        // "ü", so "lǜ" gives "lü", not "lu".
        if (pinyin == null) return "";
        // 去除声调符号
        return pinyin.replaceAll("[āáǎà]", "a")
                .replaceAll("[ēéěè]", "e")
                .replaceAll("[īíǐì]", "i")
                .replaceAll("[ōóǒò]", "o")
                .replaceAll("[ūúǔù]", "u")
                .replaceAll("[ǖǘǚǜ]", "ü");
    }

    // 获取拼音的第一个字母（用于快速定位）
    public String getInitials() {
        if (pinyin == null || pinyin.isEmpty()) return "";
        // Reads the raw pinyin rather than getPinyinSimple, so a tone mark on the first letter is
        // kept: "ài" yields "à".
        return String.valueOf(pinyin.charAt(0)).toLowerCase();
    }

    @Override
    public String toString() {
        return "HanziItem{" +
                "hanzi='" + hanzi + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", meaning='" + meaning + '\'' +
                ", structure='" + structure + '\'' +
                '}';
    }
}

/*
 * Strips pinyin tone marks. The input is lowercased first, so capital toned vowels are reduced
 * too, and ǖǘǚǜ become a plain ü.
 */
package com.example.module_hzd_host.utils;

public class PinyinUtils {
    // 去除声调符号，"hǎo" -> "hao"
    public static String removeTones(String pinyin) {
        return pinyin.toLowerCase()
                .replaceAll("[āáǎà]", "a")
                .replaceAll("[ēéěè]", "e")
                .replaceAll("[īíǐì]", "i")
                .replaceAll("[ōóǒò]", "o")
                .replaceAll("[ūúǔù]", "u")
                .replaceAll("[ǖǘǚǜ]", "ü");
    }
}

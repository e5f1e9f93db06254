/*
 * Holds a fixed table of twelve common polyphonic characters, each mapped to its readings joined
 * by " / ", and answers lookups from it.
 */
package com.example.module_hzd_host.utils;

import java.util.HashMap;
import java.util.Map;

// 常见多音字及其读音
public class PolyphoneHelper {
    private static final Map<String, String> POLYPHONES = new HashMap<>();

    static {
        POLYPHONES.put("好", "hǎo / hào");
        POLYPHONES.put("长", "cháng / zhǎng");
        POLYPHONES.put("行", "xíng / háng");
        POLYPHONES.put("乐", "lè / yuè");
        POLYPHONES.put("重", "zhòng / chóng");
        POLYPHONES.put("还", "hái / huán");
        POLYPHONES.put("得", "dé / de / děi");
        POLYPHONES.put("和", "hé / hè / huó");
        POLYPHONES.put("中", "zhōng / zhòng");
        POLYPHONES.put("为", "wéi / wèi");
        POLYPHONES.put("着", "zhe / zháo / zhuó");
        POLYPHONES.put("了", "le / liǎo");
    }

    public static boolean isPolyphone(String hanzi) {
        return POLYPHONES.containsKey(hanzi);
    }

    public static String getPolyphoneDisplay(String hanzi) {
        // Returns null for any string not in the table, including multi-character strings, so
        // check isPolyphone first.
        return POLYPHONES.get(hanzi);
    }
}

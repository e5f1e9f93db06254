/*
 * Signs a request for the translate API. addAuthParams joins the q values, makes a random salt and
 * a timestamp in seconds, signs them with calculateSign, and writes appKey, salt, curtime,
 * signType and sign into the caller's map.
 */
package com.dorvevo.module_translate_tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

/**
 * The API's v3 signature: sign = sha256(appKey + input + salt + curtime + appSecret), where input
 * is q itself when it has at most 20 characters, else its first 10 characters, its length and its
 * last 10 characters.
 */
public class AuthV3Util {

    public static void addAuthParams(String appKey, String appSecret, Map<String, String[]> paramsMap) throws NoSuchAlgorithmException {
        String[] qArray = paramsMap.get("q");
        StringBuilder q = new StringBuilder();
        if (qArray != null) {
            // Values are joined with no separator, so {"ab","cd"} signs "abcd"; a map without q
            // signs an empty input.
            for (String item : qArray) q.append(item);
        }
        String salt = UUID.randomUUID().toString();
        // Whole seconds: 12345678 ms becomes "12345".
        String curtime = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = calculateSign(appKey, appSecret, q.toString(), salt, curtime);
        // put replaces any values already stored under these keys.
        paramsMap.put("appKey", new String[]{appKey});
        paramsMap.put("salt", new String[]{salt});
        paramsMap.put("curtime", new String[]{curtime});
        paramsMap.put("signType", new String[]{"v3"});
        paramsMap.put("sign", new String[]{sign});
    }

    public static String calculateSign(String appKey, String appSecret, String q, String salt, String curtime) throws NoSuchAlgorithmException {
        String strSrc = appKey + getInput(q) + salt + curtime + appSecret;
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(strSrc.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        // %02x on a byte prints its unsigned value as two lowercase hex digits (-1 becomes "ff"),
        // so the 32-byte digest becomes 64 characters.
        for (byte b : digest) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static String getInput(String input) {
        int len = input.length();
        // Length counts UTF-16 chars. For "abcdefghijKLMNOpqrstuvwxy" (25 chars) the input is
        // "abcdefghij" + "25" + "pqrstuvwxy".
        return len <= 20 ? input : input.substring(0, 10) + len + input.substring(len - 10, len);
    }
}

package com.example.module_zqc_docx_tools.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The key server's encoding of its values: AES/CBC/PKCS5 with the 32-character secret key as the
 * key and its first 16 characters as the IV, in Base64.
 */
object LZPAESUtil {
    private var secretKey = ""

    fun setSecretKey(key: String) {
        secretKey = key
    }

    fun decrypt(encoded: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(secretKey.toByteArray(), "AES"), IvParameterSpec(secretKey.substring(0, 16).toByteArray()))
        return String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)))
    }
}

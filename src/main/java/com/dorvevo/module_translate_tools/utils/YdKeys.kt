/*
 * Supplies the app key and secret that AuthV3Util uses to sign translation requests.
 */
package com.dorvevo.module_translate_tools.utils

object YdKeys {

    // 您的应用ID
    private var APP_KEY = "YOUR_APP_KEY"

    // 您的应用密钥
    private var APP_SECRET = "YOUR_APP_SECRET"


    @JvmStatic
    fun getKey(): String {
        return APP_KEY
    }


    @JvmStatic
    fun getSecret(): String {
        return APP_SECRET
    }

}

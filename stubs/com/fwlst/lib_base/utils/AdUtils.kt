// Stand-in for the maker's ad SDK wrapper in lib_base: no ads are loaded or shown; a gated function
// runs at once, as it does after an ad has been watched.
package com.fwlst.lib_base.utils

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

object AdUtils {
    fun checkFunction(context: Context, function: () -> Unit) = function()

    fun loadCountRewardVideoAd(context: Context, function: () -> Unit) = function()

    fun loadBannerAd(context: Context, container: ViewGroup?) {}

    fun destroyBannerAd() {}

    fun loadInformationFlowAd(activity: Activity, container: ViewGroup?) {}

    fun destroyInformationFlowAd() {}
}

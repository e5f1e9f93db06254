/*
 * Holds an image, a name and a video as three non-null strings.
 */
package com.example.module_hzd_host.utils

data class FanTiBean(
    val img: String,
    val name: String,
    val video: String
)

/*
 * Pairs an integer code with a path string in one value.
 */
package com.dorvevo.module_translate_tools.model

data class CameraBus(
    val code:Int,
    val path:String,
)

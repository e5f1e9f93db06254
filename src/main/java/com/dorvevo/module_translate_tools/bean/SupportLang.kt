/*
 * Serializable language record with en, cn, code and a mutable firstChar that defaults to "#".
 */
package com.dorvevo.module_translate_tools.bean

import java.io.Serializable

data class SupportLang(
    val en: String,
    val cn: String,
    val code: String,
    var firstChar: String = "#"
):Serializable

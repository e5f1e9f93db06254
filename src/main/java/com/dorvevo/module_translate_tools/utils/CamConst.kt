/*
 * Holds one shared integer code constant, BUS_CODE_100, equal to 100.
 */
package com.dorvevo.module_translate_tools.utils

object CamConst {
    const val BUS_CODE_100 =100
}

/*
 * Watermark options: none, a date or a location.
 */
package com.dorvevo.module_translate_tools.bean

enum class WaterState {
    None,
    DATE,
    LOCATION
}

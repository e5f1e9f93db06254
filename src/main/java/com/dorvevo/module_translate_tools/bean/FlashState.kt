/*
 * Flash mode choices: automatic, always on or always off.
 */
package com.dorvevo.module_translate_tools.bean

enum class FlashState {
    AUTO, ON, OFF
}

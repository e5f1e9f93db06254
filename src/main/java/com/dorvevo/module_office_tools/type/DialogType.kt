/*
 * Enumerates the dialog states a screen can be in, including NONE.
 */
package com.dorvevo.module_office_tools.type

enum class DialogType {
    NONE,
    ALERT,
    PASSWORD,
    PROGRESSING,
    SUCCESS,
    ;
}

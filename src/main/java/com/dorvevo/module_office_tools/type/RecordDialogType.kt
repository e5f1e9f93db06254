/*
 * Enumerates record dialog states: none, delete or rename.
 */
package com.dorvevo.module_office_tools.type

enum class RecordDialogType {
    NONE,
    DELETE,
    RENAME,
    ;

}

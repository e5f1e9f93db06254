/*
 * User intents for the MVI layer; PerformAction wraps a single UIEvent.
 */
package com.dorvevo.module_office_tools.mvi

sealed class MyIntent {
    data class PerformAction(val event: UIEvent) : MyIntent()
}

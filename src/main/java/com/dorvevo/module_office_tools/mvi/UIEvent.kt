/*
 * UI events carried by MyIntent; ClickEvent is a stateless singleton.
 */
package com.dorvevo.module_office_tools.mvi

sealed class UIEvent {
    data object ClickEvent : UIEvent()
}

// Stand-in for the maker's photo picker library (not served): one picked item.
package com.fenghuajueli.lib_pictureselect.entity

/** [uri] is what the system picker returned; [path] a file holding the item's bytes. */
data class SelectMediaEntity(val uri: String, val path: String?)

// Stand-in for the maker's photo picker library (not served): the picker's modes.
package com.fenghuajueli.lib_pictureselect.config

class PhotoConfig {
    enum class Mode { PHOTO, VIDEO, ALL }
}

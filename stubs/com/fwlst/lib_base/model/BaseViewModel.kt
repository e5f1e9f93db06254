// Stand-in for the maker's lib_base (not served): the view model type the MVVM bases take.
package com.fwlst.lib_base.model

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

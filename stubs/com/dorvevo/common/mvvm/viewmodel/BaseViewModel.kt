// Stand-in for the maker's com.dorvevo.common (not served): the MVVM bases' view model type.
package com.dorvevo.common.mvvm.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

// Stand-in for the maker's com.dorvevo.common (not served): the view model base of the ...2 screens.
package com.dorvevo.common.mvvm.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel2 : ViewModel()

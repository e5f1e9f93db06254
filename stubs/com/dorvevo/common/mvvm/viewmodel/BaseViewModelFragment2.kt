// Stand-in for the maker's com.dorvevo.common (not served): fragment base holding a view model and a
// view binding, made by the subclass; initView runs on the created view, then initData.
package com.dorvevo.common.mvvm.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelFragment2<VM : ViewModel, VB : ViewBinding> : Fragment() {
    lateinit var model: VM
    lateinit var binding: VB

    abstract fun initData()
    abstract fun createViewModel(): VM
    abstract fun createViewBinding(): VB
    abstract fun initView(containerView: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        model = createViewModel()
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }
}

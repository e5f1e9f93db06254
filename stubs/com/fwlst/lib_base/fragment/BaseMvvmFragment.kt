// Stand-in for the maker's lib_base (not served): fragment base that binds initLayout() with data binding.
package com.fwlst.lib_base.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

abstract class BaseMvvmFragment<VB : ViewDataBinding, VM : ViewModel> : Fragment() {
    lateinit var binding: VB

    abstract fun initLayout(): Int
    abstract fun initView(view: View, savedInstanceState: Bundle?)
    abstract fun initBR(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, initLayout(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    fun navigateTo(cls: Class<*>) {
        startActivity(Intent(requireContext(), cls))
    }

    /** The bundle travels as the intent's extras. */
    fun navigateToWithBundle(cls: Class<*>, bundle: Bundle) {
        startActivity(Intent(requireContext(), cls).putExtras(bundle))
    }
}

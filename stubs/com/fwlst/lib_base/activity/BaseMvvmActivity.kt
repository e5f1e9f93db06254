// Stand-in for the maker's lib_base (not served): activity base that binds initLayout() with data binding.
package com.fwlst.lib_base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseMvvmActivity<VB : ViewDataBinding, VM : ViewModel> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun initLayout(): Int
    abstract fun initView()
    abstract fun initBR(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, initLayout())
        binding.lifecycleOwner = this
        initView()
    }
}

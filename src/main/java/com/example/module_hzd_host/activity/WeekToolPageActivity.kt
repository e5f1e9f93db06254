/*
 * Shows a page of ten document-conversion tiles, four text tabs and six image tabs. Each click
 * passes this activity and a fixed label, such as PDF to Word or TXT to PDF, to EnterFunction. The
 * label string is the only value that tells the tiles apart, and no state is kept between clicks.
 */
package com.example.module_hzd_host.activity

import com.example.module_hzd_host.R
import com.example.module_hzd_host.databinding.FragmentWeekToolpageBinding
import com.fwlst.lib_base.activity.BaseMvvmActivity
import com.fwlst.lib_base.model.BaseViewModel
import com.dorvevo.module_office_tools.activity.EnterFunction

//本周新增
class WeekToolPageActivity : BaseMvvmActivity<FragmentWeekToolpageBinding, BaseViewModel>(){

    /**
     * The activity uses a layout named as a fragment layout for its content.
     */
    override fun initLayout(): Int {
        return R.layout.fragment_week_toolpage
    }

    /**
     * Each tile's click passes its own label string to EnterFunction.
     */
    override fun initView() {
        //PDF转WORD
        binding.tvTab1.setOnClickListener { EnterFunction(this,"PDF转Word")}
        //PDF转EXCEL
        binding.tvTab2.setOnClickListener { EnterFunction(this,"PDF转Excel") }
        //PDF转PPT
        binding.tvTab3.setOnClickListener { EnterFunction(this,"PDF转PPT") }
        //PDF转图片
        binding.tvTab4.setOnClickListener { EnterFunction(this,"PDF转图片") }
        //PDF转TXT
        binding.ivTab1.setOnClickListener { EnterFunction(this,"PDF转TXT") }
        //EXCEL转PDF
        binding.ivTab2.setOnClickListener { EnterFunction(this,"Excel转PDF") }
        //PPT转PDF
        binding.ivTab3.setOnClickListener { EnterFunction(this,"PPT转PDF") }
        //图片转PDF
        binding.ivTab4.setOnClickListener { EnterFunction(this,"图片转PDF") }//图片转PDF
        //WORD转PDF
        binding.ivTab5.setOnClickListener { EnterFunction(this,"Word转PDF") }//word转PDF
        //TXT转PDF
        binding.ivTab6.setOnClickListener { EnterFunction(this,"TXT转PDF") }
    }

    /**
     * Returns 0 as the binding-variable id instead of a generated BR id.
     */
    override fun initBR(): Int {
        return 0
    }

}

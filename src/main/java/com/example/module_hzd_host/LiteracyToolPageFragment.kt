/*
 * Acts as a menu page whose buttons each open one tool, with no state of its own. The four text
 * tabs and most icon tabs pass through AdUtils.checkFunction before navigating to a search,
 * image-text or web activity. The three translation icons call JustTranslateFun directly, and they
 * differ only in the label string they pass. The last icon opens a fixed article address inside
 * WebActivity through a Bundle.
 */
package com.example.module_hzd_host

import android.os.Bundle
import android.view.View

import com.example.module_hzd_host.activity.ImgTextActivity
import com.example.module_hzd_host.activity.PinyinSearchActivity
import com.example.module_hzd_host.activity.RadicalSearchActivity
import com.example.module_hzd_host.activity.StrokeSearchActivity
import com.example.module_hzd_host.activity.StructureToCharActivity
import com.example.module_hzd_host.databinding.FragmentLiteracyToolpageBinding
import com.example.module_hzd_host.widget.WebActivity
import com.fwlst.lib_base.fragment.BaseMvvmFragment
import com.fwlst.lib_base.model.BaseViewModel
import com.fwlst.lib_base.utils.AdUtils
import com.dorvevo.module_translate_tools.activity.JustTranslateFun

class LiteracyToolPageFragment :
    BaseMvvmFragment<FragmentLiteracyToolpageBinding, BaseViewModel>() {
    override fun initLayout(): Int {
        return R.layout.fragment_literacy_toolpage
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The four text tabs map in order to pinyin, radical, stroke and structure lookup.
        binding.tvTab1.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                navigateTo(PinyinSearchActivity::class.java)
            }
        }
        binding.tvTab2.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                navigateTo(RadicalSearchActivity::class.java)
            }
        }
        binding.tvTab3.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                navigateTo(StrokeSearchActivity::class.java)
            }
        }
        binding.tvTab4.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                navigateTo(StructureToCharActivity::class.java)
            }
        }

        //翻译
        binding.ivTab1.setOnClickListener{
            // Unlike the navigation tabs, the translation entries are not wrapped in
            // AdUtils.checkFunction.
            JustTranslateFun(requireActivity(),"翻译页面")
        }
        //拍照翻译
        binding.ivTab2.setOnClickListener{
            JustTranslateFun(requireActivity(),"拍照翻译")
        }
        //语音翻译
        binding.ivTab3.setOnClickListener{
            JustTranslateFun(requireActivity(),"语音翻译")
        }

        // Opens the same PinyinSearchActivity as tvTab1, so two buttons lead to pinyin search.
        binding.ivTab4.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                navigateTo(PinyinSearchActivity::class.java)
            }
        }
        binding.ivTab5.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                navigateTo(ImgTextActivity::class.java)
            }
        }
        //在内置网页中打开文章
        binding.ivTab6.setOnClickListener{
            AdUtils.checkFunction(requireContext()) {
                // The address is stored under the key "url", and this Bundle travels with the
                // navigation to WebActivity. Changing the key here without changing where it is
                // read would leave the page with no address.
                val bundle = Bundle()
                bundle.putString("url","https://mp.weixin.qq.com/s?__biz=MzA5NTUyODYzNw==&mid=212673894&idx=2&sn=fc2a69d8f32930b2cc57b564a271009f&chksm=19e476b42e93ffa2df92478e0a9caf9c4b816a68f521388fe91f6d461b78c0e9696e515c8953&scene=27")
                navigateToWithBundle(WebActivity::class.java, bundle)
            }
        }
    }

    override fun initBR(): Int {
        return 0
    }
}

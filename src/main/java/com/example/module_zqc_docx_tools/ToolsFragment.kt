/*
 * Shows a Compose menu of document tools beneath a banner ad, inside a data-bound fragment layout.
 * initView loads the banner first and then sets the Compose content. Its click callbacks start the
 * OCR capture screen, the PDF selection screen or the template activity. OCR is gated on a counter
 * read through MmkvUtils. The banner is destroyed in onDestroy.
 */
package com.example.module_zqc_docx_tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.example.module_zqc_docx_tools.databinding.FragmentToolsBinding
import com.example.module_zqc_docx_tools.ui_composable.screen.ToolsScreen
import com.example.module_zqc_docx_tools.ui_composable.theme.ZqcPDFTheme
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.example.module_zqc_docx_tools.wenzi.TakePhotoActivity
import com.fwlst.lib_base.fragment.BaseMvvmFragment
import com.fwlst.lib_base.utils.AdUtils
import com.fwlst.lib_base.utils.MmkvUtils
import com.dorvevo.common.mvvm.viewmodel.BaseViewModel
import java.io.File

class ToolsFragment : BaseMvvmFragment<FragmentToolsBinding, BaseViewModel>() {
    private lateinit var takePictureLauncher: ActivityResultLauncher<Intent>
    private var photoFile: File? = null

    /**
     * Names the layout resource that the base fragment inflates into binding. Both initBannerAd
     * and setupComposeView read their views from that binding.
     */
    override fun initLayout(): Int {
        return R.layout.fragment_tools
    }

    override fun initView(view: View,savedInstanceState: Bundle?) {
        initBannerAd()
        setupComposeView()
    }

    private fun initBannerAd() {
        AdUtils.loadBannerAd(requireContext(),binding.bannerContainer)
    }

    private fun setupComposeView() {
        binding.mainFragmentComposeView.apply {
            // Disposal follows the lifecycle owner of the view tree. For a fragment, this is the
            // view lifecycle, so the composition is released whenever the fragment's view is
            // destroyed and is rebuilt when initView runs again.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ZqcPDFTheme {
                    ToolsScreen(
                        onOCRClick = {
                            if (MmkvUtils["BD_OCR_NUM", 1] <= 0){
                                ToastUtils.showShortToast(requireContext(),"今日次数已用完，明天再来吧~")
                                return@ToolsScreen
                            }else{
                                TakePhotoActivity.startRecoPicText(requireContext())
                            }
                        },
                        onPDFEncrypt = {
                            val intent = Intent(requireContext(), PDFSelectActivity::class.java)
                            startActivity(intent)
                        },
                        onResumeMaking = {

                        },
                        onResumeTemp = {
                            val intent = Intent(requireContext(), TemplateActivity::class.java)
                            startActivity(intent)
                        }
                    )
                }
            }
        }
    }

    private inline fun <reified T : Activity> navigateActivity() {
        val intent = Intent(requireContext(), T::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner that initBannerAd loaded into this fragment's container.
        AdUtils.destroyBannerAd()
    }

    override fun initBR(): Int {
        return 0
    }
}

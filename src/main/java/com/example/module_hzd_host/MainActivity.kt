/*
 * Builds the launcher layout in code: a fragment container filling the screen above a scrollable
 * TabLayout, with one tab for each entry of tabs. Selecting a tab builds that entry's fragment and
 * replaces the container's content with it. On a fresh start the first entry is placed directly.
 * ConversionRecordFragment shows a Compose screen backed by a RecordViewModel and routes the
 * screen's item actions to that view model and to FileUtils.
 */
package com.example.module_hzd_host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorvevo.module_office_tools.mvi.screen.ConversionRecordScreen
import com.dorvevo.module_office_tools.mvi.vm.RecordViewModel
import com.dorvevo.module_office_tools.ui_composable.theme.ZqcPDFTheme
import com.dorvevo.module_office_tools.util.FileUtils
import com.dorvevo.module_translate_tools.fragment.TransHistoryFragment
import com.example.module_zqc_docx_tools.ToolsFragment
import com.google.android.material.tabs.TabLayout

/** The launcher page: one tab for each page that nothing else hosts. */
class MainActivity : AppCompatActivity() {

    /**
     * The order here is the tab order, since tab.position indexes this list. Each value is a
     * factory, so every selection creates a new fragment.
     */
    private val tabs: List<Pair<String, () -> Fragment>> = listOf(
        "首页" to { LiteracyHomePageFragment() },
        "工具" to { LiteracyToolPageFragment() },
        "文档" to { ToolsFragment() },
        "翻译记录" to { TransHistoryFragment() },
        "转换记录" to { ConversionRecordFragment() },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The generated id gives the fragment transactions a container to replace into.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        val tabLayout = TabLayout(this).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 gives the container all the height the tab strip leaves.
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(tabLayout)
        })
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                supportFragmentManager.beginTransaction().replace(container.id, tabs[tab.position].second()).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tabs are added before the listener, so the automatic selection of the first tab
        // fires no callback and the first page must be placed here. After recreation the fragment
        // manager restores the shown fragment itself.
        if (tabs.isNotEmpty() && savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, tabs[0].second()).commit()
        }
    }
}

/** The office module's conversion records, wired to its view model and file actions. */
class ConversionRecordFragment : Fragment() {
    private val recordViewModel: RecordViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ZqcPDFTheme {
                    ConversionRecordScreen(
                        recordViewModel,
                        onItemClicked = { FileUtils.openFile(requireContext(), it) { recordViewModel.deleteRecord(it) } },
                        onRenameClick = { path, name -> recordViewModel.renameRecord(path, name) },
                        onDeleteClick = { recordViewModel.deleteRecord(it) },
                        onShareClick = { FileUtils.shareFile(requireContext(), it) },
                    )
                }
            }
        }
}

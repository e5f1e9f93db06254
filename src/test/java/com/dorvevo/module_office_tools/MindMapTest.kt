/*
 * Drives the mind-map feature end to end under Robolectric, starting from the launcher entry for
 * SiweiActivity and following each started intent into MySwSiweidaotuActivity. Views are found by
 * resource name, dialogs are answered through ShadowDialog's latest dialog, and the main looper is
 * idled after each action so posted work has run before assertions. Saved maps are checked as
 * .owant files in Documents/Siweidaotu, which the list reloads on resume. Other tests cover the
 * editor's refusals at the root, ticks dropped on reload, a cancelable loading dialog, a cleared
 * view model and a file that is not a map.
 */
package com.dorvevo.module_office_tools

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvevo.module_office_tools.mvvm.viewmodel.BaseViewModel2
import com.dorvevo.module_office_tools.ui.MySwSiweidaotuActivity
import com.dorvevo.module_office_tools.ui.SiweiActivity
import com.shangyi.swdtlib.data.Node
import com.shangyi.swdtlib.view.TreeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.coroutines.isActive

/** Mind maps (job O7): from the launcher entry, make, save, list, reopen, rename, export, share and delete a map. */
@RunWith(RobolectricTestRunner::class)
class MindMapTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    // as on a device, the public folders (Documents, Pictures) lie in the external storage root
    init { ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()) }
    /**
     * Resolved after the init block above, since property initializers and init blocks run in
     * declaration order, so Documents already lies under the external storage root.
     */
    private val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Siweidaotu")

    /**
     * Runs the tasks queued on the main looper, so clicks, dialogs and posted UI updates have
     * taken effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): ActivityController<SiweiActivity> {
        // Granted before the activity is built, so the permission is held from its first lifecycle
        // callback.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The activity is looked up among this package's launcher entries, so the test fails
        // unless SiweiActivity is one; single throws on no match or more than one.
        val entry = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).single { it.activityInfo.name == SiweiActivity::class.java.name }
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app, entry.activityInfo.name)
        return Robolectric.buildActivity(SiweiActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * Takes the intent the given activity last started, checks that it targets the editor and
     * builds the editor from it, so whatever the list put in the intent reaches the editor.
     */
    private fun editor(from: Activity): ActivityController<MySwSiweidaotuActivity> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(MySwSiweidaotuActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MySwSiweidaotuActivity::class.java, intent).setup().also { idle() }
    }

    /**
     * getIdentifier returns 0 for an unknown name, which becomes an error carrying that name
     * instead of a lookup with id 0.
     */
    private fun <T : View> Activity.view(name: String): T =
        findViewById(resources.getIdentifier(name, "id", packageName).takeIf { it != 0 } ?: error(name))

    private fun Activity.click(name: String) { view<View>(name).performClick(); idle() }

    /** Types into the latest dialog's text field and presses its button. */
    private fun answerDialog(text: String?, button: Int = Dialog.BUTTON_POSITIVE) {
        // The cast fails unless the latest dialog is an AppCompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A null text leaves any field untouched, for dialogs that are only confirmed or
        // cancelled; with text, the dialog must hold an EditText or the !! throws.
        if (text != null) findEdit(dialog.window!!.decorView)!!.setText(text)
        dialog.getButton(button).performClick()
        idle()
    }

    /**
     * Depth-first search that returns the first EditText, visiting children in index order.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }

    /**
     * Each child of the TreeView is taken as the TextView of one node; exactly one must show the
     * value, so each new 新节点 is renamed before the next one is added.
     */
    private fun TreeView.nodeView(value: String): View =
        (0 until childCount).map { getChildAt(it) }.single { (it as TextView).text == value }

    /**
     * A root 主题 with children A and B, and C under B, dumps as 主题(A(),B(C())).
     */
    private fun Node<String>.dump(): String = value + childNodes.joinToString(",", "(", ")") { it.dump() }

    private fun rows(list: Activity): List<View> {
        val rv = list.view<RecyclerView>("rv")
        // A RecyclerView binds no rows until it is measured and laid out; a 1000 by 2000 box lets
        // every row here get a view holder, and the !! fails for any that did not.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000); idle()
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun makeSaveListReopenRenameExportShareDelete() {
        val list = launch()
        val activity = list.get()
        // rela_cg shows while the folder holds no maps, as the end of the test checks again.
        assertTrue(activity.view<View>("rela_cg").isShown)

        activity.click("iv_add")
        val edit = editor(activity)
        val e = edit.get()
        val tree = e.view<TreeView>("tree_view")
        // root -> A, B; B -> C: a subnode of the root, a sibling of it, and a subnode of that
        e.click("tv_subnode")
        // The new node is found by its default text, and a long press opens the dialog whose field
        // renames it.
        tree.nodeView("新节点").performLongClick(); answerDialog("A")
        e.click("tv_node")
        tree.nodeView("新节点").performLongClick(); answerDialog("B")
        e.click("tv_subnode")
        tree.nodeView("新节点").performLongClick(); answerDialog("C")
        // Focus ends on C, so two parentNode steps reach the root.
        assertEquals("主题(A(),B(C()))", tree.focusNode.parentNode.parentNode.dump())

        e.click("tv_save")
        // The name is given without an extension; the saved file is checked as 计划.owant.
        answerDialog("计划")
        assertTrue(e.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(e).resultCode)
        val saved = File(dir, "计划.owant")
        assertTrue(saved.isFile)

        // Pausing and resuming makes the list rescan the folder, which now holds the one saved
        // map.
        list.pause().resume(); idle()
        assertFalse(activity.view<View>("rela_cg").isShown)
        val row = rows(activity).single()
        assertEquals("计划.owant", row.findViewById<TextView>(R.id.tv_name).text)

        // reopen: the same nodes come back
        row.performClick(); idle()
        val reopened = editor(activity).get()
        val tree2 = reopened.view<TreeView>("tree_view")
        // The reopened editor's focus is the root itself, while the first session ended focused on
        // C.
        assertEquals("主题(A(),B(C()))", tree2.focusNode.dump())

        reopened.click("tv_export")
        // The export toast carries the written image's path after the prefix 导出成功：, which must lie
        // in Pictures/思维导图 and be non-empty.
        val picture = File(ShadowToast.getTextOfLatestToast().toString().removePrefix("导出成功："))
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "思维导图"), picture.parentFile)
        assertTrue(picture.length() > 0)

        reopened.click("tv_share")
        val share = shadowOf(reopened).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI must come from the app's FileProvider, whose authority is the package
        // name plus .fileprovider.
        assertEquals("${app.packageName}.fileprovider", uri.authority)

        // rename: long press enters edit mode, a tap ticks the row
        row.performLongClick(); idle()
        rows(activity).single().performClick(); idle()
        activity.click("tv_rename")
        answerDialog("新计划")
        // Renaming moves the file: the old name is gone and the new name gets .owant added.
        assertFalse(saved.exists())
        assertTrue(File(dir, "新计划.owant").isFile)
        assertEquals("新计划.owant", rows(activity).single().findViewById<TextView>(R.id.tv_name).text)

        // delete: leave edit mode, enter it again, select all, delete
        activity.click("tv_cancel")
        // The long press re-enters edit mode and tv_all ticks every row, so tv_delete removes the
        // only map and the empty view returns.
        rows(activity).single().performLongClick(); idle()
        activity.click("tv_all")
        activity.click("tv_delete")
        assertFalse(File(dir, "新计划.owant").exists())
        assertTrue(activity.view<View>("rela_cg").isShown)
    }

    @Test
    fun editorKeepsRootAndParentNodesAndCanLeaveUnsaved() {
        val list = launch().get()
        list.click("iv_add")
        val e = editor(list).get()
        val tree = e.view<TreeView>("tree_view")
        e.click("tv_node")
        // A new editor's focus is the root, and adding a sibling to the root is refused with this
        // toast.
        assertEquals("根节点无法添加节点", ShadowToast.getTextOfLatestToast())
        e.click("tv_subnode")
        e.click("tv_subnode")
        // Two subnode clicks build root, child, grandchild with focus on the grandchild, so two
        // parentNode steps reach the root.
        val root = tree.focusNode.parentNode.parentNode
        // views in order: root, its child, the grandchild
        tree.getChildAt(0).performLongClick(); answerDialog(null, Dialog.BUTTON_NEGATIVE)
        assertEquals("根节点无法删除", ShadowToast.getTextOfLatestToast())
        // The negative button deletes; the middle node, which still has a child, stays, and only
        // the childless grandchild is removed next.
        tree.getChildAt(1).performLongClick(); answerDialog(null, Dialog.BUTTON_NEGATIVE)
        assertEquals("主题(新节点(新节点()))", root.dump())
        tree.getChildAt(2).performLongClick(); answerDialog(null, Dialog.BUTTON_NEGATIVE)
        assertEquals("主题(新节点())", root.dump())

        // Back on an edited, unsaved map asks first, and the negative answer leaves without
        // writing.
        e.onBackPressed(); idle()
        answerDialog(null, Dialog.BUTTON_NEGATIVE)
        assertTrue(e.isFinishing)
        // listFiles returns null for a missing folder, so the !! also requires the folder to
        // exist, while it must hold no files.
        assertEquals(0, dir.listFiles { f -> f.isFile }!!.size)
    }

    @Test
    fun ticksAreDroppedWhenTheListReloads() {
        // Two maps exist before launch, so the list opens with two rows.
        dir.mkdirs()
        File(dir, "甲.owant").writeText("map"); File(dir, "乙.owant").writeText("map")
        val controller = launch()
        val list = controller.get()
        // A long press enters edit mode; the tap on the re-read first row then ticks it.
        rows(list)[0].performLongClick(); idle()
        val first = rows(list)[0]
        first.performClick(); idle()
        // the ticked map is deleted while the app is away; the other one was never ticked
        File(dir, first.findViewById<TextView>(R.id.tv_name).text.toString()).delete()
        controller.pause().resume(); idle()
        assertEquals(1, rows(list).size)
        list.click("tv_rename")
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun cancelableLoadingDialogCanBeCancelled() {
        val list = launch().get()
        // Passing true makes the loading dialog cancelable, so a back press dismisses it.
        list.showLoadingDialog("加载中", true)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.onBackPressed(); idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun clearedModelStopsItsTimerAndCoroutines() {
        val store = ViewModelStore()
        // The model is built on a bare ViewModelStore with no activity; clearing the store calls
        // its onCleared.
        val model = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[BaseViewModel2::class.java]
        model.startTime()
        store.clear()
        // isActive is the kotlinx.coroutines extension on CoroutineScope, so the model is a scope
        // whose job the clear must cancel.
        assertFalse(model.isActive)
        // A 1.5 s wait and a looper idle give a still-running timer time to post; a null timeData
        // shows nothing was posted.
        Thread.sleep(1500); idle()
        assertNull(model.timeData.value)
    }

    @Test
    fun fileThatIsNotAMapIsRefused() {
        dir.mkdirs()
        // The file has the map extension but not map content, so the editor shows 错误的文件类型 and
        // finishes.
        File(dir, "坏.owant").writeText("not a map")
        val list = launch().get()
        rows(list).single().performClick(); idle()
        val e = editor(list).get()
        assertEquals("错误的文件类型", ShadowToast.getTextOfLatestToast())
        assertTrue(e.isFinishing)
    }
}

/*
 * Two bottom sheets share the same PIN stored in MmkvUtils under "PDF_ENCRYPT_PWD": one checks an
 * entered PIN against it, the other saves a new one. The setting sheet writes that key and the
 * checking sheet reads it, so a check can only pass after a PIN has been saved. Both sheets draw
 * nothing unless the caller's SheetState is visible, and they close through a coroutine because
 * hide() is a suspend call. Both build their fields from TextFieldWithHideKeyboardOnImeAction,
 * which accepts at most six digits.
 */
package com.example.module_zqc_docx_tools.ui_composable.component

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.module_zqc_docx_tools.ui_composable.theme.PDFToolsButtonColor
import com.example.module_zqc_docx_tools.utils.ToastUtils
import com.fwlst.lib_base.utils.MmkvUtils
import kotlinx.coroutines.launch

/**
 * Checks a PIN, calling onNavigate only on a match; passwordText is remembered, so a typed value
 * stays in the field while the sheet is closed and shown again.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@ExperimentalMaterial3Api
@Composable
fun ModalBottomSheetWithActions(
    modalSheetState: SheetState, onNavigate: () -> Unit
) {
    val context = LocalContext.current

    // hide() suspends, so the click and dismiss lambdas launch it here rather than calling it
    // directly.
    val scope = rememberCoroutineScope()    // 协程作用域
    var passwordText by remember { mutableStateOf("") } // 密码框文本

    // The sheet is composed only while the state reports visible; after hide() finishes,
    // ModalBottomSheet leaves the composition.
    if (modalSheetState.isVisible)
        ModalBottomSheet(
            onDismissRequest = { scope.launch { modalSheetState.hide() } }, // 关闭面板
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(25.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("输入密码")
                    // No separate digit check is needed at submit, because the shared field
                    // already drops any edit with a non-digit or more than six characters.
                    TextFieldWithHideKeyboardOnImeAction(
                        // 密码框
                        passwordText = passwordText, onValueChange = { passwordText = it }, labelText = "请输入您设置的6位数密码"
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 取消按钮
                        FilledTonalButton(
                            onClick = {
                                scope.launch { modalSheetState.hide() } // 关闭面板
                            },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color(0xfff5f5f5), contentColor = Color.Black
                            )
                        ) { Text("取消") }
                        // 确定按钮
                        FilledTonalButton(
                            onClick = {
                                if (passwordText.isEmpty() || MmkvUtils.get("PDF_ENCRYPT_PWD", "") != passwordText) {
                                    // The entry is rejected when it is empty or differs from the
                                    // stored value. With nothing saved, get returns "", and the
                                    // emptiness test stops "" from matching it. With "123456"
                                    // saved, "12345" is rejected.
                                    ToastUtils.showShortToast(context, "密码错误")
                                } else {
                                    // 密码匹配，跳转到指定页面
                                    passwordText = ""
                                    // The field is cleared before navigating. The sheet is not
                                    // hidden here, so closing it is left to onNavigate.
                                    onNavigate()
                                }
                            },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = PDFToolsButtonColor, contentColor = Color.White
                            )
                        ) { Text("确定") }
                    }
                }
            },
            modifier = Modifier.height(300.dp),
            containerColor = Color.White
        )
}


/**
 * Sets a new PIN from two fields and saves it only when both checks below pass, then calls
 * onNavigate.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@ExperimentalMaterial3Api
@Composable
fun ModalBottomSheetWithPasswordActions(
    modalSheetState: SheetState, onNavigate: () -> Unit
) {
    val context = LocalContext.current

    val scope = rememberCoroutineScope()    // 协程作用域
    var passwordText by remember { mutableStateOf("") } // 密码框文本
    // Held separately from passwordText, so the confirmation can be compared at submit time and
    // cleared on its own.
    var confirmPasswordText by remember { mutableStateOf("") } // 确认密码框文本

    // Same visibility gate as the checking sheet: nothing renders once the state is hidden.
    if (modalSheetState.isVisible)
        ModalBottomSheet(
            onDismissRequest = { scope.launch { modalSheetState.hide() } }, // 关闭面板
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 25.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Saved only when the first field holds six digits and both fields are equal.
                    Text("设置密码")
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text("设置新密码")
                        // ImeAction.Next lets the keyboard's action key move to the confirmation
                        // field. The done handler in the shared field only runs for the Done
                        // action, which the confirmation field uses.
                        TextFieldWithHideKeyboardOnImeAction(
                            // 设置新密码框
                            passwordText = passwordText,
                            onValueChange = { passwordText = it },
                            labelText = "请输入6位数字密码",
                            imeAction = ImeAction.Next
                        )
                        Text("确认新密码")
                        TextFieldWithHideKeyboardOnImeAction(
                            // 确认新密码框
                            passwordText = confirmPasswordText,
                            onValueChange = { confirmPasswordText = it },
                            labelText = "确认6位数字密码"
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // 取消按钮
                        FilledTonalButton(
                            onClick = {
                                scope.launch { modalSheetState.hide() } // 关闭面板
                            },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = Color(0xfff5f5f5), contentColor = Color.Black
                            )
                        ) { Text("取消") }
                        // 确定按钮
                        FilledTonalButton(
                            onClick = {
                                if (passwordText.length != 6) {
                                    // A length test is enough here, since the field filter allows
                                    // only digits. For example, "1234" fails this test and
                                    // "123456" passes it.
                                    ToastUtils.showShortToast(context, "请输入6位数字密码")
                                } else if (passwordText != confirmPasswordText) {
                                    // Runs only once the first entry has six digits. "123456"
                                    // against "123465" is rejected, and nothing is saved.
                                    ToastUtils.showShortToast(context, "两次密码设置不一致")
                                } else {
                                    // 保存密码
                                    MmkvUtils.save("PDF_ENCRYPT_PWD", passwordText)
                                    // Both fields are cleared only after a successful save, so a
                                    // rejected attempt keeps what was typed.
                                    passwordText = ""
                                    confirmPasswordText = ""
                                    // 跳转到指定页面
                                    onNavigate()
                                }
                            },
                            colors = ButtonDefaults.filledTonalButtonColors(
                                containerColor = PDFToolsButtonColor, contentColor = Color.White
                            )
                        ) { Text("确定") }
                    }
                }
            },
            modifier = Modifier.height(400.dp),
            containerColor = Color.White
        )
}

/**
 * This text field only passes edits upward and keeps no state of its own. The caller owns the text
 * and must store the value it receives from onValueChange.
 */
@ExperimentalMaterial3Api
@Composable
fun TextFieldWithHideKeyboardOnImeAction(
    passwordText: String,
    onValueChange: (String) -> Unit,
    labelText: String,
    imeAction: ImeAction = ImeAction.Done
) {
    // This may be null when no software keyboard controller is available, hence the safe call
    // below.
    val keyboardController = LocalSoftwareKeyboardController.current

    // An edit is forwarded only if it is at most six characters long and every character is a
    // digit; otherwise the field keeps its old value. Typing "12a" after "12" leaves "12", and
    // pasting "1234567" is ignored whole. The number keyboard only helps entry, so the filter is
    // what enforces the rule.
    TextField(
        value = passwordText,
        onValueChange = {
            if (it.length <= 6 && it.all { digit -> digit.isDigit() }) onValueChange(it)
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(labelText) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }), // 隐藏键盘
        maxLines = 1,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color(0xfff5f5f5), unfocusedContainerColor = Color(0xfff5f5f5)
        )
    )
}

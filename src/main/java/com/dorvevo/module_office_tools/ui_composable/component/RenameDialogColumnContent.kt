/*
 * Lays out the body of a rename dialog as a fixed-size column with a title, a single-line text
 * field and a row of two buttons. The text field is controlled: it shows `value` and passes each
 * edit to `onValueChange`. The caller must store the new text and pass it back, or typing has no
 * visible effect. The buttons only forward to `onDismissRequest` and `onConfirmation`, so reading
 * the entered name on confirm is the caller's job.
 */
package com.dorvevo.module_office_tools.ui_composable.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.RenameDialogColumnContent(
    value: String,
    onValueChange: (String) -> Unit,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit
) {
    // The fixed 300×200 dp size combined with SpaceEvenly spreads the three children evenly down
    // the 200 dp height.
    Column(
        modifier = Modifier
            .width(300.dp)
            .height(200.dp),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "重命名转换记录", style = MaterialTheme.typography.titleMedium)
        // singleLine stops Enter from adding line breaks, so the name stays on one line.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            label = {
                Text(text = "请输入转换记录名称")
            },
            singleLine = true,
            shape = RoundedCornerShape(10.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            FilledTonalButton(onClick = { onDismissRequest() }) {
                Text(text = "取消")
            }
            FilledTonalButton(onClick = { onConfirmation() }) {
                Text(text = "确定")
            }
        }
    }
}

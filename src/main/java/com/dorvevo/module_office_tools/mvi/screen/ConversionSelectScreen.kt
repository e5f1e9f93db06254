/*
 * Compose screens for choosing a file and starting its conversion. ConversionSelectScreen collects
 * viewModel.pdfFilesData and shows either a picture when the list is empty or a tappable card per
 * file whose tap hands the FileInfo to onFileSelected. ConversionScreenContent shows the chosen
 * file with a button that calls startTransform. Both draw the file through the private
 * FileInfoRow, so its layout changes in one place.
 */
package com.dorvevo.module_office_tools.mvi.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvevo.module_office_tools.R
import com.dorvevo.module_office_tools.entity.FileInfo
import com.dorvevo.module_office_tools.mvi.vm.ConversionViewModel
import com.dorvevo.module_office_tools.ui_composable.component.MyTopBar
import com.dorvevo.module_office_tools.ui_composable.theme.scaffoldBackgroundColor
import com.dorvevo.module_office_tools.util.ImageSky

/**
 * The files of one type (loaded by the activity into viewModel.pdfFilesData); a tap picks one.
 */
@Composable
fun ConversionSelectScreen(
    viewModel: ConversionViewModel,
    title: String,
    onBack: () -> Unit,
    onFileSelected: (FileInfo) -> Unit
) {
    // Starts from an empty list, so the empty picture shows until the first emission; collection
    // pauses while the lifecycle is below STARTED.
    val files by viewModel.pdfFilesData.collectAsStateWithLifecycle(emptyList())
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { MyTopBar(title = title, onBackClick = onBack) },
        containerColor = scaffoldBackgroundColor
    ) { innerPadding ->
        if (files.isEmpty()) {
            // innerPadding keeps the content clear of the top bar.
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = R.drawable.office_tools_img12), contentDescription = null)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentPadding = PaddingValues(15.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // filePath is the item key, so rows keep their identity when the list changes; two
                // files with the same path would make LazyColumn throw on the duplicate key.
                items(files, key = { it.filePath }) { fileInfo ->
                    Surface(
                        onClick = { onFileSelected(fileInfo) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        color = Color.White
                    ) {
                        FileInfoRow(fileInfo)
                    }
                }
            }
        }
    }
}

@Composable
private fun FileInfoRow(fileInfo: FileInfo) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The drawable is whatever ImageSky.getShowImage returns for the file name.
        Image(
            painter = painterResource(id = ImageSky.getShowImage(fileInfo.fileName)),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        // weight(1f) gives the texts the width left after the icon, so a long name is cut with an
        // ellipsis on one line instead of pushing out of the row.
        Column(modifier = Modifier.padding(start = 10.dp).weight(1f)) {
            Text(fileInfo.fileName, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Time and size are shown as given, separated by two spaces.
            Text("${fileInfo.time}  ${fileInfo.fileSize}", color = Color.Gray, fontSize = 14.sp)
        }
    }
}

/** The picked file and the button that starts its conversion. */
@Composable
fun ConversionScreenContent(
    fileInfo: FileInfo,
    title: String,
    startTransform: () -> Unit,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FileInfoRow(fileInfo)
        // startTransform takes no argument; the caller already knows which file was shown.
        Button(onClick = { startTransform() }, modifier = Modifier.fillMaxWidth()) {
            Text(text = "开始转换")
        }
    }
}

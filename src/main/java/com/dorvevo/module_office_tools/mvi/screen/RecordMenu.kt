/*
 * Label and icon composables for a record's rename, delete and share entries, one text and one
 * icon per action. Each takes a color and uses it as text color or icon tint, so a caller can gray
 * out or highlight a whole entry by passing one value.
 */
package com.dorvevo.module_office_tools.mvi.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The texts and icons of a record's menu (rename, delete, share). */
@Composable
internal fun RenameMenuText(color: Color) = Text(text = "重命名", color = color)

@Composable
internal fun RenameMenuIcon(color: Color) = Icon(Icons.Default.Edit, contentDescription = null, tint = color)

@Composable
internal fun DeleteMenuText(color: Color) = Text(text = "删除", color = color)

@Composable
internal fun DeleteMenuIcon(color: Color) = Icon(Icons.Default.Delete, contentDescription = null, tint = color)

@Composable
internal fun ShareMenuText(color: Color) = Text(text = "分享", color = color)

@Composable
internal fun ShareMenuIcon(color: Color) = Icon(Icons.Default.Share, contentDescription = null, tint = color)

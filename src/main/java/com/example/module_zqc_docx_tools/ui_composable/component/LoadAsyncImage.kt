/*
 * Shows an image from a URI, a drawable resource or a URL through Coil's AsyncImage, with
 * crossfade and drawable placeholder and error painters. Only URL sources set explicit memory,
 * disk and network cache policies.
 */
package com.example.module_zqc_docx_tools.ui_composable.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.Coil
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.module_zqc_docx_tools.R

// 扩展Coil配置，支持更灵活的图片加载选项
@Composable
fun LoadAsyncImage(
    imageSource: ImageSource,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    scale: ContentScale = ContentScale.Crop,
    placeholder: Int = R.drawable.module_zqc_ic_placeholder,
    error: Int = R.drawable.module_zqc_ic_placeholder
) {
    val context = LocalContext.current
    // For example, ImageSource.Url yields (url, true), while the other two branches yield false.
    val (data, shouldCache) = when (imageSource) {
        is ImageSource.Uri -> Pair(imageSource.uri, false)
        is ImageSource.ResourceId -> Pair(imageSource.resId, false)
        is ImageSource.Url -> Pair(imageSource.url, true)
    }

    val request = ImageRequest.Builder(context)
        .data(data)
        .apply {
            // When false, no policy is set, so the loader's default policies apply rather than
            // caching being turned off.
            if (shouldCache) {
                // 为URL类型图片配置缓存
                memoryCachePolicy(CachePolicy.ENABLED)
                diskCachePolicy(CachePolicy.ENABLED)
                networkCachePolicy(CachePolicy.ENABLED)
            }
        }
        .crossfade(true)
        .build()

    // Coil.imageLoader returns the app-wide singleton loader, so these caches are shared with
    // other Coil loads.
    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        imageLoader = Coil.imageLoader(context),
        modifier = modifier,
        placeholder = painterResource(id = placeholder),
        error = painterResource(id = error),
        contentScale = scale
    )
}

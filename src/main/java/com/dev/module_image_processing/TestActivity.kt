package com.dev.module_image_processing

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dev.module_image_processing.ui.HandwrittenEraseScreen
import com.dev.module_image_processing.ui.ManipulationDetectionScreen
import com.dev.module_image_processing.ui.MoireRemoveScreen
import com.dev.module_image_processing.ui.WatermarkRemoveScreen

@Composable
private fun AppScreen() {
    // Remembered so the same controller and its back stack survive recomposition; HomeScreen and
    // every onBack callback share this one instance.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Screen.Home.route
    ) {
        // 首页
        composable(Screen.Home.route) {
            HomeScreen(navController)
        }

        // 四个图像处理页面
        composable(Screen.WatermarkRemove.route) {
            // navigateUp pops this screen and shows the entry below it on the back stack, which is
            // Home when the screen was opened from there.
            WatermarkRemoveScreen(
                onBack = { navController.navigateUp() }
            )
        }
        composable(Screen.ManipulationDetection.route) {
            ManipulationDetectionScreen(
                onBack = { navController.navigateUp() }
            )
        }
        composable(Screen.HandwrittenErase.route) {
            HandwrittenEraseScreen(
                onBack = { navController.navigateUp() }
            )
        }
        composable(Screen.MoireRemove.route) {
            MoireRemoveScreen(
                onBack = { navController.navigateUp() }
            )
        }
    }
}

@Composable
private fun HomeScreen(navController: NavHostController) {

}

/*
 * An activity hosts a Compose navigation graph. onCreate hands the content to AppScreen, which
 * builds a NavHost that opens on the home route. HomeScreen shows a title and one full-width
 * button per processing screen, and each button pushes that screen's route. Each processing screen
 * gets an onBack lambda that pops it with navigateUp. Routes are taken from the Screen objects, so
 * the graph and the buttons refer to the same strings.
 */
package com.dev.module_image_processing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.dev.module_image_processing.ui.HandwrittenEraseScreen
import com.dev.module_image_processing.ui.ManipulationDetectionScreen
import com.dev.module_image_processing.ui.MoireRemoveScreen
import com.dev.module_image_processing.ui.WatermarkRemoveScreen
import com.dev.module_image_processing.ui.theme.color1E6CFF

/** The module's own start: shows its home and the four image-processing screens. */
class TestActivity : FragmentActivity() {
    /**
     * Compose content is set only after super.onCreate. savedInstanceState is not read here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppScreen() }
    }
}

/**
 * Each object's route is the key for both registration in NavHost and navigate calls. A new screen
 * needs a composable entry below and, to be reachable, a button in HomeScreen.
 */
sealed class Screen(val route: String) {
    object Home : Screen("home")
    object WatermarkRemove : Screen("watermark_remove")
    object ManipulationDetection : Screen("manipulation_detection")
    object HandwrittenErase : Screen("handwritten_erase")
    object MoireRemove : Screen("moire_remove")
}

@Composable
private fun AppScreen() {
    // The controller is remembered, so the same instance and back stack survive recomposition.
    val navController = rememberNavController()

    // startDestination must match one of the routes registered in this block, here "home".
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
            // navigateUp pops this screen and returns to the entry below it. Only Home pushes
            // these routes, so that entry is normally Home.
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
    Column(
        Modifier.fillMaxSize().statusBarsPadding().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.home), fontSize = 20.sp)
        // The list order sets the button order, which differs from the declaration order in
        // Screen.
        listOf(
            Screen.WatermarkRemove to R.string.watermark_remove,
            Screen.MoireRemove to R.string.moire_remove,
            Screen.HandwrittenErase to R.string.handwritten_erase,
            Screen.ManipulationDetection to R.string.manipulation_detection
        ).forEach { (screen, title) ->
            Button(
                onClick = { navController.navigate(screen.route) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = color1E6CFF)
            ) {
                // title is a string resource id paired with the screen and resolved during
                // composition.
                Text(stringResource(title), fontSize = 18.sp)
            }
        }
    }
}

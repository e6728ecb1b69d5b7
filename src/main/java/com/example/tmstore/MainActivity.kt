/*
 * Keeps the system splash screen up until SplashScreenViewModel reports that data is ready, then
 * shows TmStoreApp. The view model's isDataLoading flow is copied into the Compose state
 * appIsReady, which both the splash keep-on-screen condition and setContent read, so one flag
 * drives both.
 */
package com.example.tmstore

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.example.tmstore.data.storage.initContext
import com.example.tmstore.ui.presentation.screens.splashScreen.SplashScreenViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {

    private var appIsReady by mutableStateOf(false)
    private val splashScreenVM by lazy { SplashScreenViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen to be called before
        // super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        initContext(applicationContext)
        collectLoadingState()
        // Сплэш держится, пока данные не готовы
        splashScreen.setKeepOnScreenCondition { !appIsReady }
        enableEdgeToEdge()

        setContent {
            // While appIsReady is false, nothing is composed and the splash screen covers the
            // window.
            if (appIsReady) {
                TmStoreApp()
            }
        }
    }

    private fun collectLoadingState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                splashScreenVM.isDataLoading.collectLatest { isLoaded ->
                    appIsReady = isLoaded
                }
            }
        }
    }
}

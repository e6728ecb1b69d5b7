/*
 * Root composable: it applies the app theme and fills the whole screen with the theme's background
 * colour behind TmStoreAppScaffold.
 */
package com.example.tmstore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.tmstore.ui.theme.MyApplicationComposeTheme

@Composable
fun TmStoreApp() {
    MyApplicationComposeTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The scaffold is the only child and is drawn over that background.
            TmStoreAppScaffold()
        }
    }
}

/*
 * Creates one navigation controller and shares it between the bottom bar and the nav host, so
 * tapping a tab changes the destination shown.
 */
package com.example.tmstore

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Composable
fun TmStoreAppScaffold() {
    // The remember call keeps the same controller across recompositions.
    val navController = rememberNavController()

    Scaffold(
        bottomBar = {
            TmStoreAppBottomBar(navController = navController)
        }, content = { paddingValues ->
            TmStoreAppNavHost(
                navController = navController,
                paddingValues = paddingValues,
            )
        }
    )
}

/*
 * Shows the detail screen for the item id read from the route arguments.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.detailProducts.DetailScreen

@Composable
fun DetailRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    val itemId = backStackEntry.arguments?.getString("itemId")
    // This throws if itemId is absent; the nav host route supplies it as a path segment.
    DetailScreen(navController, itemId!!)
}

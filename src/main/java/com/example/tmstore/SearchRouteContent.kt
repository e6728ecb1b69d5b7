/*
 * Shows the search screen for its bottom tab, passing along the shared navigation controller.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.search.ScreenSearch

@Composable
fun SearchRouteContent(navController: NavHostController) {
    ScreenSearch(navController = navController)
}

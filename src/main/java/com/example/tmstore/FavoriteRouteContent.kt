/*
 * Shows the favorites screen for its bottom tab, passing along the shared navigation controller.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.favoriteProducts.FavoriteScreen

@Composable
fun FavoriteRouteContent(navController: NavHostController) {
    FavoriteScreen(navController = navController)
}

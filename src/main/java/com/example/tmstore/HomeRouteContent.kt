/*
 * Shows the home screen, which is the start destination, passing along the shared navigation
 * controller.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.home.HomeScreen

@Composable
fun HomeRouteContent(navController: NavHostController) {
    HomeScreen(navController = navController)
}

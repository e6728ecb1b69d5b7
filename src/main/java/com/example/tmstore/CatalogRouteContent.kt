/*
 * Shows the catalog screen for the catalog tab, passing along the shared navigation controller.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.catalog.CatalogScreen

@Composable
fun CatalogRouteContent(navController: NavHostController) {
    CatalogScreen(navController = navController)
}

/*
 * Reads the section id and name from the route arguments and shows the product list for that
 * section.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.products.ProductsScreen

@Composable
fun ProductsRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // A missing argument becomes an empty string, so ProductsScreen never receives null.
    val sectionId = backStackEntry.arguments?.getString("sectionId") ?: ""
    val sectionName = backStackEntry.arguments?.getString("sectionName") ?: ""

    ProductsScreen(
        navController = navController, sectionId = sectionId, sectionName = sectionName
    )
}

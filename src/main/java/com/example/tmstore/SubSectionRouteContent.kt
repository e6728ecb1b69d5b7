/*
 * Reuses the catalog screen for a subsection, passing the section id and name read from the route.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.tmstore.ui.presentation.screens.catalog.CatalogScreen

@Composable
fun SubSectionRouteContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Missing arguments fall back to empty strings, so CatalogScreen never receives null here.
    val sectionId = backStackEntry.arguments?.getString("sectionId") ?: ""
    val sectionName = backStackEntry.arguments?.getString("sectionName") ?: ""

    CatalogScreen(
        navController = navController,
        sectionId = sectionId,
        sectionName = sectionName
    )
}

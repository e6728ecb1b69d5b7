/*
 * Draws the bottom navigation bar, bound to the same controller as the nav host.
 */
package com.example.tmstore

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.example.tmstore.ui.navigation.BottomNavigationBar

@Composable
fun TmStoreAppBottomBar(navController: NavHostController) {
    BottomNavigationBar(navController)
}

/*
 * Defines a closed set of bottom-bar destinations, each a singleton carrying a route, a label, an
 * icon and an argument string built from MainDestinations constants. Every item here passes an
 * empty args string.
 */
package com.example.tmstore.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector

sealed class BottomNavItems(
    val route: String,
    val title: String,
    val icon: ImageVector,
    val args: String
) {
    /**
     * Title and route use the same constant, so the shown label and the route string are
     * identical.
     */
    data object HomeScreen : BottomNavItems(
        title = MainDestinations.MAIN_SCREEN,
        icon = Icons.Filled.Home,
        route = MainDestinations.MAIN_SCREEN,
        args = ""
    )

    data object CatalogScreen : BottomNavItems(
        route = MainDestinations.CATALOG_SCREEN,
        title = MainDestinations.CATALOG_SCREEN,
        icon = Icons.Filled.ShoppingCart,
        args = ""
    )

    /**
     * Shares the ShoppingCart icon with CatalogScreen, so the two items differ only by route and
     * title.
     */
    data object BasketScreen : BottomNavItems(
        route = MainDestinations.BASKET_SCREEN,
        title = MainDestinations.BASKET_SCREEN,
        icon = Icons.Filled.ShoppingCart,
        args = ""
    )

    data object FavoriteScreen : BottomNavItems(
        route = MainDestinations.FAVORITE_SCREEN,
        title = MainDestinations.FAVORITE_SCREEN,
        icon = Icons.Filled.Favorite,
        args = ""
    )

    data object SearchScreen : BottomNavItems(
        route = MainDestinations.SEARCH_SCREEN,
        title = MainDestinations.SEARCH_SCREEN,
        icon = Icons.Filled.Search,
        args = ""
    )

    /**
     * Routes to SPLASH_SCREEN but takes its title from MAIN_SCREEN, so it shows the same label as
     * HomeScreen while pointing at a different route.
     */
    data object SplashScreen : BottomNavItems(
        route = MainDestinations.SPLASH_SCREEN,
        title = MainDestinations.MAIN_SCREEN,
        icon = Icons.Filled.Home,
        args = ""
    )


}

/*
 * Maps each route to its screen inside a NavHost that starts on the home tab. The five bottom-tab
 * routes take no arguments. The detail route carries an item id in its path, and the products and
 * subsection routes declare the string arguments sectionId and sectionName. Each route content
 * function reads these values back from its back stack entry. Every screen but the basket one
 * receives the same navController, so it can navigate to the other routes.
 */
package com.example.tmstore

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.example.tmstore.ui.navigation.BottomNavItems
import com.example.tmstore.ui.navigation.RouteDetailItem
import com.example.tmstore.ui.navigation.Sections
import com.example.tmstore.ui.snippets.AlertCard

@Composable
fun TmStoreAppNavHost(
    navController: NavHostController,
    paddingValues: PaddingValues,
) {
    // The scaffold padding is applied to the whole host, so no destination is drawn under the
    // bottom bar.
    NavHost(
        navController = navController,
        startDestination = BottomNavItems.HomeScreen.route,
        modifier = Modifier.padding(paddingValues)
    ) {
        composable(BottomNavItems.HomeScreen.route) { HomeRouteContent(navController = navController) }
        composable(BottomNavItems.CatalogScreen.route) { CatalogRouteContent(navController = navController) }
        composable(BottomNavItems.BasketScreen.route) { AlertCard() }
        composable(BottomNavItems.SearchScreen.route) { SearchRouteContent(navController = navController) }
        composable(BottomNavItems.FavoriteScreen.route) { FavoriteRouteContent(navController = navController) }
        // The {itemId} placeholder makes the path segment after the detail route available as the
        // itemId string that DetailRouteContent reads.
        composable(RouteDetailItem.DetailScreen.route + "/{itemId}") { backStackEntry ->
            DetailRouteContent(
                navController = navController, backStackEntry = backStackEntry
            )
        }
        // These argument names must match the keys that ProductsRouteContent reads; a key renamed
        // on only one side would arrive there as an empty string.
        composable(
            route = Sections.Products.router,
            arguments = listOf(
                navArgument("sectionId") { type = NavType.StringType },
                navArgument("sectionName") { type = NavType.StringType },
            ),
        ) { backStackEntry ->
            ProductsRouteContent(navController = navController, backStackEntry = backStackEntry)
        }
        composable(
            route = Sections.SubSection.router, arguments = listOf(
                navArgument("sectionId") { type = NavType.StringType },
                navArgument("sectionName") { type = NavType.StringType },
            ),
        ) { backStackEntry ->
            SubSectionRouteContent(
                navController = navController, backStackEntry = backStackEntry
            )
        }
    }
}

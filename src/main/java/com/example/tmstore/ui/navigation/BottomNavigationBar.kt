package com.example.tmstore.ui.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * One item per tab of TmStoreAppNavHost, in the order they are shown.
 */
private val bottomNavItems = listOf(
    BottomNavItems.HomeScreen,
    BottomNavItems.CatalogScreen,
    BottomNavItems.BasketScreen,
    BottomNavItems.SearchScreen,
    BottomNavItems.FavoriteScreen,
)

@Composable
fun BottomNavigationBar(navController: NavHostController) {
    // The current route is read as state, so the selected item follows every navigation.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    NavigationBar {
        bottomNavItems.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = {
                    // Tabs keep their own saved state, and a repeated tap opens no second copy.
                    navController.navigate(item.route) {
                        popUpTo(navController.graph.findStartDestination().id) {
                            saveState = true
                        }
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = {
                    Icon(
                        imageVector = item.icon,
                        contentDescription = item.title
                    )
                },
                label = { Text(item.title) }
            )
        }
    }
}

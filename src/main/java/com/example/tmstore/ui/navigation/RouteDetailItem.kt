/*
 * Describes the detail route; itemId holds the literal placeholder "{itemId}", not a real id.
 */
package com.example.tmstore.ui.navigation

sealed class RouteDetailItem(
    val route: String,
    val itemId: String
) {
    data object DetailScreen : RouteDetailItem(
        route = MainDestinations.DETAIL_SCREEN,
        itemId = "{itemId}"
    )
}

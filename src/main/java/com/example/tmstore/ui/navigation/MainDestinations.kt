/*
 * Keeps the route strings shared by the navigation classes, and the bottom bar items reuse them as
 * titles; internal limits them to this module.
 */
package com.example.tmstore.ui.navigation

internal object MainDestinations {
    const val MAIN_SCREEN = "Главная"
    const val DETAIL_SCREEN = "Детальная"
    const val PROFILE_SCREEN = "Профиль"
    const val BASKET_SCREEN = "Корзина"
    const val FAVORITE_SCREEN = "Избранное"
    const val CATALOG_SCREEN = "Каталог"
    const val SEARCH_SCREEN = "Поиск"
    const val SPLASH_SCREEN = "Загрузка"
}

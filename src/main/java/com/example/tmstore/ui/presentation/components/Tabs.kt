package com.example.tmstore.ui.presentation.components

/**
 * Each title is the tab label shown to the user.
 */
enum class Tabs(val title: String) {

    Description("Описание"),
    Characteristics("Характеристики")
}

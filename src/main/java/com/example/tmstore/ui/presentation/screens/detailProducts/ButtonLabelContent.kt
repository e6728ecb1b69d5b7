/*
 * Holds the content lambda for a button label with the add-to-cart text: white 18sp text with 5dp
 * top and bottom padding, styled from the theme's labelLarge.
 */
package com.example.tmstore.ui.presentation.screens.detailProducts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver matches the type of the Material3 Button content slot, and the explicit
 * fontSize overrides the size from the style.
 */
private val ButtonLabelContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Добавить в корзину",
        modifier = Modifier.padding(
            top = 5.dp,
            bottom = 5.dp
        ),
        color = Color.White,
        fontSize = 18.sp,
        style = MaterialTheme.typography.labelLarge
    )
}

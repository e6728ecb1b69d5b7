/*
 * Shared composables for the states of a list screen: a centred spinner while loading, a centred
 * message when there is nothing to show, the same message in the theme's error colour on failure,
 * and the card that the basket tab shows.
 */
package com.example.tmstore.ui.snippets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Errors reuse EmptyScreen's layout and only pass colorScheme.error, so both states place and
 * centre their text the same way.
 */
@Composable
fun ErrorScreen(message: String) = EmptyScreen(message, MaterialTheme.colorScheme.error)

/**
 * With Color.Unspecified, Text falls back to the colour from its style and the local content
 * colour, so a plain empty message follows the theme.
 */
@Composable
fun EmptyScreen(message: String, color: Color = Color.Unspecified) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The basket tab shows only this card: the app has no basket.
 */
@Composable
fun AlertCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Корзина",
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                text = "Корзина в приложении недоступна",
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/*
 * Shows a search field above a result area for products found by name. Each edit is kept in a
 * local text state and also passed to SearchViewModel. The screen collects the view model's
 * searchProduct state and draws one view per SearchUiState case: nothing while Idle, a spinner
 * while Loading, a grid of ProductCard on Success, or a centred message for Empty and Error. The
 * clear button resets both the local text and the view model through clearSearch, so the field and
 * the results go back together.
 */
package com.example.tmstore.ui.presentation.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.example.tmstore.ui.snippets.EmptyScreen
import com.example.tmstore.ui.snippets.ErrorScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import com.example.tmstore.ui.snippets.ProductCard

@Composable
fun ScreenSearch(navController: NavController) {
    // Obtained without a factory, so the default factory creates it and every call from the same
    // ViewModelStoreOwner gets the same instance.
    val searchViewModel: SearchViewModel = viewModel()
    // Collection pauses while the lifecycle is below STARTED.
    val searchState by searchViewModel.searchProduct.collectAsStateWithLifecycle()
    // remember keeps the text across recompositions. This local value is what the field shows; the
    // view model only receives a copy of each edit.
    var text by remember { mutableStateOf("") }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Поиск",
            modifier = Modifier.padding(top = 16.dp, start = 16.dp),
            style = MaterialTheme.typography.headlineMedium
        )
        // Every change goes to the view model, which debounces it before searching.
        OutlinedTextField(
            value = text,
            onValueChange = { newText ->
                text = newText
                searchViewModel.searchProduct(newText)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            singleLine = true,
            trailingIcon = {
                IconButton(
                    onClick = {
                        text = ""
                        searchViewModel.clearSearch()
                    }
                ) {
                    // "Очистить" is the content description that SearchTest clicks to clear the
                    // search.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Очистить"
                    )
                }
            }
        )
        // Binding the state to a local val lets each branch smart-cast it.
        when (val state = searchState) {
            is SearchUiState.Idle -> {}
            is SearchUiState.Loading -> LoadingScreen()
            is SearchUiState.Success -> {
                // GridCells.Adaptive fits as many columns of at least 195 dp as the width allows
                // and stretches them to fill it. On a 411 dp wide screen that is 2 columns (411 /
                // 195 = 2.1), each about 205 dp wide.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(195.dp),
                    modifier = Modifier.fillMaxSize()
                ) {
                    // items is given no key, so cards are identified by their position in the
                    // list.
                    items(state.products) { product ->
                        ProductCard(
                            product = product,
                            onFavoriteClick = searchViewModel::onFavoriteClick,
                            navController = navController
                        )
                    }
                }
            }
            is SearchUiState.Empty -> EmptyScreen(state.message)
            is SearchUiState.Error -> ErrorScreen(state.message)
        }
    }
}

/*
 * Shows the user's favourite products as a titled, adaptive grid of product cards that follows the
 * state of a FavoriteProductModel view model. FavoriteScreen collects that model's favorites flow
 * and switches on the FavoriteUiState variant to show a loading, error, empty or list view. On
 * success, FavoriteItems lays out one ProductCard per item and passes each card the navigation
 * controller and the model's click handler. The preview draws the title and grid from fixed sample
 * data, with no view model.
 */
package com.example.tmstore.ui.presentation.screens.favoriteProducts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.example.tmstore.ui.model.FavoriteUiModel
import com.example.tmstore.ui.snippets.EmptyScreen
import com.example.tmstore.ui.snippets.ErrorScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import com.example.tmstore.ui.snippets.ProductCard
import com.example.tmstore.ui.theme.MyApplicationComposeTheme

@Composable
fun FavoriteScreen(
    navController: NavController,
){
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
    // and configuration changes reuse the same model and its loaded state.
    val favoriteVM = viewModel<FavoriteProductModel>()
    // Collection runs only while the lifecycle is at least STARTED, and the delegate recomposes
    // the screen whenever a new state is emitted.
    val favoriteList by favoriteVM.favorites.collectAsStateWithLifecycle()
    MyApplicationComposeTheme {
        Box(modifier = Modifier
            .fillMaxWidth()
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 28.dp,
                    ),
                text = "Избранные товары",
                style = MaterialTheme.typography.headlineMedium,
            )
        }


        // Binding the state to a local val lets each branch smart-cast it.
        when (val state = favoriteList) {
            is FavoriteUiState.Loading -> LoadingScreen()

            is FavoriteUiState.Success -> {

                // Keyed on the model, the bound reference is created once and reused, so the cards
                // get the same lambda instance on every recomposition instead of a fresh one.
                val onFavoriteClick = remember(favoriteVM) {favoriteVM::onFavoriteClick}
                FavoriteItems(
                    list = state.favoriteList,
                    onFavoriteClick = onFavoriteClick,
                    navController = navController,
                )
            }

            is FavoriteUiState.Error -> ErrorScreen(state.message)

            is FavoriteUiState.EmptyList -> EmptyScreen(state.emptyListMessage)

        }
    }
}

@Composable
private fun FavoriteItems(
    list: List<FavoriteUiModel>,
    onFavoriteClick: (Boolean, FavoriteUiModel) -> Unit,
    navController: NavController
) {
    // Adaptive columns fit as many cells of at least 195.dp as the width allows, then share the
    // leftover space among them: 400.dp gives two 200.dp columns, while 380.dp gives a single
    // 380.dp column.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(195.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 60.dp),
        content = {
            items(
                items = list,
            ) { item ->
                ProductCard(
                    product = item,
                    navController = navController,
                    onFavoriteClick = onFavoriteClick
                )
            }
        }
    )
}


@Preview(
    name = "Favorites",
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun PreviewView(
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                ),
            text = "Избранные товары",
            style = MaterialTheme.typography.headlineMedium,
        )
    }

    // The sample items mix true and false isFavorite values, so the preview shows cards in both
    // states.
    val list = listOf(
        FavoriteUiModel(
            id = "1",
            name = "Product 1",
            previewPictureSrc = null,
            price = "999",
            isFavorite = true
        ),
        FavoriteUiModel(
            id = "2",
            name = "Product 2",
            previewPictureSrc = null,
            price = "1999",
            isFavorite = false
        ),
        FavoriteUiModel(
            id = "3",
            name = "Product 3",
            previewPictureSrc = null,
            price = "2999",
            isFavorite = true
        )
    )

    // A no-op click handler and a locally remembered NavController let the grid render in the
    // preview without a view model or navigation graph.
    FavoriteItems(
        list = list,
        navController = rememberNavController(),
        onFavoriteClick = { _, _ -> },
    )
}

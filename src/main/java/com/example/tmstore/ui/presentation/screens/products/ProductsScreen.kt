/*
 * Renders a titled product grid for one section or for the home list. ProductsScreen gets a
 * ProductsViewModel built for the section id, collects its UI state and shows an error, loading or
 * success view. On success, ProductItems lays the products out in an adaptive grid of ProductCard
 * entries. A second view model, shared by all cards, receives every favorite toggle through a
 * callback passed down to each card.
 */
package com.example.tmstore.ui.presentation.screens.products

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.example.tmstore.ui.model.FavoriteUiModel
import com.example.tmstore.ui.model.ProductUiModel
import com.example.tmstore.ui.presentation.screens.favoriteProducts.FavoriteProductModel
import com.example.tmstore.ui.snippets.ErrorScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import com.example.tmstore.ui.snippets.ProductCard

@Composable
fun ProductsScreen(
    navController: NavController,
    sectionId: String?,
    sectionName: String
) {
    // The factory only takes effect when the ViewModel is first created for this owner, so a later
    // change to sectionId reuses the existing instance.
    val factory = ProductsViewModelFactory(sectionId)
    val productViewModel: ProductsViewModel = viewModel(factory = factory)
    // Collection pauses while the lifecycle is below STARTED, and each new ProductsUiState
    // recomposes the when below.
    val productState by productViewModel.productsUiState.collectAsStateWithLifecycle()//collect state
    // Obtained with the default factory from the same owner as the products model, so every card's
    // favorite toggle goes to one shared instance.
    val favoriteProductModel: FavoriteProductModel = viewModel()


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            sectionName,
            modifier = Modifier.padding(top= 16.dp, start = 16.dp),
            style = MaterialTheme.typography.headlineMedium
        )
        // Binding the state to a local val lets each branch smart-cast it to read message or
        // productList.
        when(val handleProductState = productState){
            is ProductsUiState.Error -> ErrorScreen(handleProductState.message)
            is ProductsUiState.Loading -> LoadingScreen()
            is ProductsUiState.Success -> {
                // The home list (null sectionId) shows the first ten products; a section's list
                // shows all of them.
                ProductItems(
                    handleProductState.productList,
                    onFavoriteClick = favoriteProductModel::onFavoriteClick,
                    navController,
                    if (sectionId == null) 10 else handleProductState.productList.size
                )
            }
        }
    }
}

/**
 * take(limit) never fails on short lists: with limit 10 and 4 products, all 4 are shown.
 */
@Composable
private fun ProductItems(
    products: List<ProductUiModel>,
    onFavoriteClick: (Boolean, FavoriteUiModel) -> Unit,
    navController: NavController,
    limit: Int
) {
    // Logs an estimated height without using it for layout; integer division rounds half the count
    // up, so 5 products give 6 / 2 = 3 rows times 280.dp = 840.dp.
    Log.d(
        "DATA_PRODUCTS",
        "ProductItems: " + ((1 + products.size) / 2 * 280.dp).toString()
    )

    // Adaptive fits as many columns of at least 195.dp as the width allows; for example, 400.dp
    // wide gives 2 columns of 200.dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(minSize = 195.dp),
        modifier = Modifier.fillMaxSize().height(560.dp)
    ) {
        // Only the first `limit` products are shown
        val values = products.take(limit)
        // A null key keys items by position, and a null span gives each product one cell.
        items(values,
            key = null,
            span = null
        ) { item: ProductUiModel ->
            ProductCard(
                product = item,
                onFavoriteClick,
                navController
            )
        }
    }
}

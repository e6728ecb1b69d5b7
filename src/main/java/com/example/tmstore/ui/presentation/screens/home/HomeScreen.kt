/*
 * Builds the home screen as one scrolling column: a slider block, a products block driven by the
 * view model, then a news list. The middle item reads the view model's uiState. It shows a loading
 * indicator while loading, and a products list only when the loaded state has no parent section
 * id.
 */
package com.example.tmstore.ui.presentation.screens.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.example.tmstore.ui.presentation.components.news.NewsListComponent
import com.example.tmstore.ui.presentation.components.slider.SlidersComponent
import com.example.tmstore.ui.presentation.screens.products.ProductsScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import com.example.tmstore.ui.theme.MyApplicationComposeTheme

@Composable
fun HomeScreen(
    navController: NavController,
) {
    // viewModel() returns the ProductModel held by the current ViewModelStoreOwner, so the same
    // instance survives recomposition.
    val viewModel: ProductModel = viewModel()

    MyApplicationComposeTheme {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {
            item{
                SlidersComponent()
            }

            item {
                // Collection stops while the lifecycle is below STARTED, which is the default for
                // collectAsStateWithLifecycle.
                val state = viewModel.uiState.collectAsStateWithLifecycle().value

                when(state){
                    is HomeUiState.Loading -> {
                        LoadingScreen()
                    }
                    is HomeUiState.HomeSectionsAndProducts -> {
                        // A null or empty id is passed on unchanged with a fixed heading. Any
                        // non-empty id leaves this item empty.
                        when (state.parentSectionId.isNullOrEmpty()) {
                            true ->
                                ProductsScreen(
                                    navController,
                                    state.parentSectionId,
                                    "Наши товары"
                                )
                            else -> {

                            }
                        }
                        }

                    }
            }
            item{
                NewsListComponent()
            }
            }
        }
    }

/*
 * Renders one level of the store catalog as a title above a grid of section cards, each showing a
 * picture and a name. CatalogScreen gets a CatalogViewModel from a factory keyed by sectionId,
 * follows its UI state flow, and shows a loading view, the grid, or an error message. A tapped
 * card passes its section id to viewModel.onSectionClick. The view model answers with a
 * CatalogNavEvent on navigateTo, which a LaunchedEffect turns into a route either to a product
 * list or to a nested catalog. A preview draws the grid with four fixed sections.
 */
package com.example.tmstore.ui.presentation.screens.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.example.tmstore.R
import com.example.tmstore.domain.entities.Section
import com.example.tmstore.ui.navigation.Sections
import com.example.tmstore.ui.snippets.ErrorScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import com.example.tmstore.ui.theme.MyApplicationComposeTheme

/**
 * When sectionName is null, the title falls back to the text "Каталог".
 */
@Composable
fun CatalogScreen(
    navController: NavController,
    sectionId: String? = null,
    sectionName: String? = null
) {
    MyApplicationComposeTheme {
        // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
        // factory and its sectionId are used only when no instance exists yet.
        val viewModel: CatalogViewModel = viewModel(
            factory = CatalogViewModelFactory(sectionId)
        )
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new state value causes a recomposition.
        val state by viewModel.catalogSectionsState.collectAsStateWithLifecycle()

        // The Unit key starts this effect once when the screen enters composition and never
        // restarts it on recomposition, so one collector listens on navigateTo until the screen
        // leaves composition.
        LaunchedEffect(Unit) {
            // Each event carries the id and name that build the route. NavigateToProducts opens
            // Sections.Products and NavigateToSubCatalog opens Sections.SubSection.
            viewModel.navigateTo.collect { event ->
                when (event) {
                    is CatalogNavEvent.NavigateToProducts -> navController.navigate(
                        Sections.Products.createRoute(
                            event.sectionId,
                            event.sectionName
                        )
                    )

                    is CatalogNavEvent.NavigateToSubCatalog -> navController.navigate(
                        Sections.SubSection.createRoute(
                            event.sectionId,
                            event.sectionName
                        )
                    )
                }
            }
        }

        // Copying the delegated state into a local val makes the smart casts in each branch
        // possible.
        when (val currentState = state) {
            is CatalogUiState.Loading -> LoadingScreen()

            is CatalogUiState.Success -> {
                // The title box and the grid are drawn in the same space. The grid's 60dp top
                // padding keeps the cards below this title.
                Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = sectionName ?: "Каталог",
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        style = MaterialTheme.typography.headlineMedium
                    )
                }

                CatalogContent(
                    sections = currentState.sections,
                    onSectionClick = viewModel::onSectionClick,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 60.dp)
                )
            }

            is CatalogUiState.Error -> {
                ErrorScreen(currentState.message)
            }
        }
    }
}

@Composable
private fun CatalogContent(
    sections: List<Section>,
    onSectionClick: (String) -> Unit,
    modifier: Modifier
) {
    // Adaptive fits as many columns as allow at least 195dp each. For example, a 411dp-wide screen
    // gives 2 columns of about 205dp.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(195.dp),
        modifier = Modifier.fillMaxSize().padding(top = 60.dp)
    ) {
        // Inside this block, it is the Section for the current cell.
        items(sections) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .clickable {
                        // clickable is applied after padding(10.dp), so the 10dp margin around
                        // each card does not respond to taps.
                        onSectionClick(it.id)
                    },
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                elevation = CardDefaults.cardElevation(1.dp),
            ) {
                // The fixed 189dp height and white backing keep the image area the same size
                // whether the picture loads, fails or is missing.
                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .height(189.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Coil accepts either a drawable resource id or a URL string as the model, so
                    // both branches below can feed the same AsyncImage.
                    AsyncImage(
                        model =
                            if (it.pictureSrc.isNullOrEmpty()) {
                                // A null or empty pictureSrc shows the bundled not_foto drawable
                                // instead.
                                R.drawable.not_foto
                            } else {
                                it.pictureSrc
                            },
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                            .size(
                                195.dp,
                                189.dp
                            ),
                        contentDescription = it.name
                    )
                }
                // The name is centred under the image. The explicit fontSize and fontWeight
                // override those parts of the titleSmall style.
                Text(
                    text = it.name.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Shows a title and the grid with four fixed sections, outside the theme wrapper and without a
 * view model; tapping a card does nothing.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewScreen() {

    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "CATALOG",
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            style = MaterialTheme.typography.titleLarge
        )
    }

    CatalogContent(
        sections = listOf(
            Section(
                id = "1",
                name = "Smartphones",
                parentId = null
            ),
            Section(
                id = "2",
                name = "Laptops",
                parentId = null
            ),
            Section(
                id = "3",
                name = "Tablets",
                parentId = null
            ),
            Section(
                id = "4",
                name = "Accessories",
                parentId = null
            ),
        ),
        onSectionClick = {

        },
        modifier = Modifier.fillMaxSize()
    )
}

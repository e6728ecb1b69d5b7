/*
 * Shows one product's detail page. DetailScreen gets a DetailViewModel from a factory built with
 * itemId and collects its details state. It then switches between a loading view, an error view
 * and the content. DetailItems receives the loaded product and the favorite view model's click
 * handler. It keeps its own favorite flag seeded from the product and renders the image, favorite
 * toggle, article number, name, price, Tabs and an order button inside one card. Favorite changes
 * leave the screen only through that callback.
 */
package com.example.tmstore.ui.presentation.screens.detailProducts

import android.util.Log

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import coil3.compose.AsyncImage

import com.example.tmstore.R
import com.example.tmstore.ui.model.FavoriteUiModel
import com.example.tmstore.ui.model.ProductWithPropertiesUiModel
import com.example.tmstore.ui.presentation.components.Tabs
import com.example.tmstore.ui.presentation.screens.favoriteProducts.FavoriteProductModel
import com.example.tmstore.ui.snippets.ErrorScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import com.example.tmstore.ui.theme.MyApplicationComposeTheme

@Composable
fun DetailScreen
            (
    navController:NavController,
    itemId:String
) {

    // A new factory is built on every recomposition, but viewModel() uses it only when the current
    // ViewModelStoreOwner holds no DetailViewModel yet. After that, the stored instance is
    // returned and this factory is ignored.
    val factory: DetailViewModelFactory = DetailViewModelFactory(itemId)
    val detailVM: DetailViewModel = viewModel(factory = factory)
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards. Each new
    // emission triggers recomposition of the when below.
    val uiState = detailVM.details.collectAsStateWithLifecycle()

    // Built with the default factory and taken from the same ViewModelStoreOwner as detailVM, so
    // both view models share that owner's lifetime.
    val favoriteVM: FavoriteProductModel = viewModel()

    MyApplicationComposeTheme {
        // Binding the state to d lets the smart cast expose product or message in each branch.
        when (val d = uiState.value){
            is DetailUiState.Loading -> LoadingScreen()
            is DetailUiState.Success -> {

                // The bound method reference must match (Boolean, FavoriteUiModel) -> Unit. It
                // forwards taps straight to FavoriteProductModel without a wrapper lambda.
                DetailItems(d.product,favoriteVM::onFavoriteClick)

            }
            is DetailUiState.Error -> ErrorScreen(d.message)
        }
    }
}

@Composable
private fun DetailItems
            (
    detailProduct: ProductWithPropertiesUiModel,
    onFavoriteClick: (Boolean, FavoriteUiModel) -> Unit
) {
    // The key is the incoming isFavorite value, so the local toggle survives recompositions and is
    // re-seeded only when that value changes. Example: the product arrives with false and the user
    // taps, so the local flag is true. If upstream later emits true, the key changes and the flag
    // stays true. If upstream keeps emitting false, the key is unchanged and the local true is
    // kept.
    var isFavorite by remember(detailProduct.isFavorite) {
        mutableStateOf(detailProduct.isFavorite)
    }

    // Runs on every recomposition of DetailItems, logging the current local flag.
    Log.d("DetailScreen", "DetailItems: $isFavorite")

    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 25.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    ) {
        // All content sits in a single item, so the LazyColumn acts as one scrolling container
        // rather than recycling separate rows.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {
            item {
                Box(
                    modifier = Modifier.background(Color.White),
                    contentAlignment = Alignment.TopStart
                ){
                    // The model falls back from the detail picture to the preview picture to the
                    // bundled not_foto drawable when both URLs are null. Because size comes after
                    // fillMaxWidth and padding, the fixed incoming width wins, and only the 189dp
                    // height takes effect.
                    AsyncImage(
                        model = detailProduct.productDetailPictureSrc ?: detailProduct.productPreviewPictureSrc ?: R.drawable.not_foto,
                        contentDescription = detailProduct.productName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp)
                            .size(
                                width = 175.dp,
                                height = 189.dp
                            ),
                        contentScale = ContentScale.Fit
                    )
                    //FAVORITE IMAGE
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopEnd
                    ) {

                        // This lambda is IconButton's onClick. The flag sent as the first argument
                        // and the model's isFavorite are the same value: a tap from false sends
                        // true in both.
                        IconButton({
                            // Сначала меняем состояние
                            isFavorite = !isFavorite

                            // Потом передаём уже НОВОЕ значение
                            val favoriteProduct = FavoriteUiModel(
                                id = detailProduct.productId,
                                name = detailProduct.productName,
                                previewPictureSrc = detailProduct.productPreviewPictureSrc,
                                price = detailProduct.productPrice,
                                isFavorite = isFavorite
                            )
                            onFavoriteClick(isFavorite, favoriteProduct)
                        }) {
                            // The painter and the description both read the local flag, so the
                            // icon switches on tap without waiting for upstream state.
                            Image(
                                painter = painterResource(if (isFavorite) R.drawable.favorite_is_active else R.drawable.favorite_is_not),

                                contentDescription = if (isFavorite) "Удалить из избранного" else "Добавить в избранное",
                                modifier = Modifier
                                    .width(34.dp)
                                    .height(34.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }


                }
                // Box stacks its children rather than placing them in a column. The three texts
                // overlap, and their positions come only from their own paddings and textAlign.
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .shadow(
                            elevation = 1.dp,
                            shape = MaterialTheme.shapes.medium
                        )
                        .background(MaterialTheme.colorScheme.onPrimary),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The article line places the productId directly after the fixed prefix, with
                    // no formatting.
                    Text(
                        text = "Арт:. " + detailProduct.productId,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp,top = 10.dp, end = 10.dp),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The 30dp top padding pushes the name below the article line, and its 16dp
                    // bottom padding mostly sets the box height.
                    Text(
                        text = detailProduct.productName.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 10.dp,
                                end = 10.dp,
                                top = 30.dp,
                                bottom = 16.dp
                            ),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The price is inserted as-is through the string template and followed by the
                    // ruble sign, with no digit grouping or decimal formatting. It is aligned to
                    // the end edge at the same top offset as the article line.
                    Text(
                        text = "${detailProduct.productPrice} ₽",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp, end = 10.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelLarge
                    )

                }
                // Tabs receives the whole product model and decides itself which properties to
                // show.
                Tabs(detailProduct)
                Button(
                    onClick = { },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor =

                        if (isSystemInDarkTheme()) {
                            // copy(green = 0.8f) replaces only the green channel and keeps the
                            // theme color's red, blue and alpha. The dark theme tints
                            // primaryContainer, and the light theme tints onPrimaryContainer.
                            MaterialTheme.colorScheme.primaryContainer.copy(
                                green = 0.8f
                            )
                        } else {
                            MaterialTheme.colorScheme.onPrimaryContainer.copy(green = 0.8f)
                        }
                    )
                ) {
                    // The label uses a fixed 16sp size and Medium weight instead of the button's
                    // default text style.
                    Text(
                        "Заказать прямо сейчас",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

            }
        }

    }
}

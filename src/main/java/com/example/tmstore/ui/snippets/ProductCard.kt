/*
 * Shows one product as a card with its picture, a favorite toggle over the picture's top-right
 * corner, and the name and price underneath. Tapping the card opens the detail route for the
 * product's id. Tapping the heart flips a local flag and passes both the new flag and a
 * FavoriteUiModel built from the card's fields to onFavoriteClick. The card does not save the
 * change itself. It keeps showing its local flag until the caller passes in a different
 * product.isFavorite.
 */
package com.example.tmstore.ui.snippets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.example.tmstore.R
import com.example.tmstore.data.mappers.CardItem
import com.example.tmstore.ui.model.FavoriteUiModel
import com.example.tmstore.ui.navigation.RouteDetailItem

/**
 * The Boolean given to onFavoriteClick always equals the isFavorite field of the FavoriteUiModel
 * passed with it, because both are read from the state after it has been flipped.
 */
@Composable
fun ProductCard(
    product: CardItem,
    onFavoriteClick: (Boolean, FavoriteUiModel) -> Unit,
    navController: NavController,
) {
    // Keyed on the product's id and incoming flag, so the local toggle shows at once on tap and is
    // reset whenever the caller passes another product or a new product.isFavorite.
    val isFavorite = remember(product.id, product.isFavorite) { mutableStateOf(product.isFavorite) }

    // The route is the detail route, a slash, then the id, so id 42 opens "<route>/42". The heart
    // button sits inside the card and handles its own taps, so pressing it toggles the favorite
    // without also opening the detail screen.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
            .clickable { navController.navigate(RouteDetailItem.DetailScreen.route + "/" + product.id) },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
    ) {
        // Боксик обложки с кнопкой
        Box(
            modifier = Modifier
                .background(Color.White)
                .height(189.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // A null or empty previewPictureSrc falls back to the bundled not_foto drawable, so
            // the image area is never left blank. Otherwise the string is loaded as the image
            // source.
            AsyncImage(
                model = if (product.previewPictureSrc.isNullOrEmpty()) R.drawable.not_foto else product.previewPictureSrc,
                contentDescription = product.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .size(195.dp, 189.dp),
                contentScale = ContentScale.Fit
            )
            // The outer Box stacks its children on top of each other. This full-width inner Box
            // pushes the button to the top-right corner over the image, which the outer TopStart
            // alignment alone would not do.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // The flag is flipped first and the model is built afterwards, so the caller
                // receives the new state. For example, a product that is not a favorite becomes
                // onFavoriteClick(true, model with isFavorite = true).
                IconButton(
                    onClick = {
                        isFavorite.value = !isFavorite.value
                        // Обновляем объект FavoriteUiModel с новым значением isFavorite
                        val updatedProduct = FavoriteUiModel(
                            id = product.id,
                            name = product.name,
                            previewPictureSrc = product.previewPictureSrc,
                            price = product.price,
                            isFavorite = isFavorite.value
                        )
                        onFavoriteClick(isFavorite.value, updatedProduct)
                    }
                ) {
                    // The icon and its description read the local state rather than
                    // product.isFavorite, so they switch on the tap itself without waiting for the
                    // caller to recompose with updated data.
                    Image(
                        painter = painterResource(
                            id = if (isFavorite.value) R.drawable.favorite_is_active else R.drawable.favorite_is_not
                        ),
                        contentDescription = if (isFavorite.value) "Удалить из избранного" else "Добавить в избранное",
                        modifier = Modifier
                            .width(34.dp)
                            .height(34.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

        }
        // Заголовок
        Text(
            text = product.name.toString(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 13.dp, end = 13.dp, bottom = 8.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.W400,
            style = MaterialTheme.typography.titleSmall
        )
        // Цена
        Text(
            text = product.price + " ₽",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 13.dp, end = 13.dp, bottom = 8.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.W500,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/*
 * Renders a full-width carousel of sliders from a view model's state. SlidersComponent gets the
 * SlidersViewModel, collects its sliders state with lifecycle awareness, and branches on the
 * SlidersUiState variant. Only Success reaches SliderMain, which builds one carousel page per
 * slider, each an image plus its name. Error and Empty pass their message to shared screens.
 */
package com.example.tmstore.ui.presentation.components.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.HorizontalUncontainedCarousel
import androidx.compose.material3.carousel.rememberCarouselState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.example.tmstore.R
import com.example.tmstore.ui.model.SliderMainUiModel
import com.example.tmstore.ui.snippets.EmptyScreen
import com.example.tmstore.ui.snippets.ErrorScreen

@Composable
fun SlidersComponent() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same one
    // is reused across recompositions and configuration changes.
    val viewModel: SlidersViewModel = viewModel()
    // Reading .value subscribes this composable, so each new state triggers recomposition.
    // Collection pauses while the lifecycle is below STARTED.
    val allSliders = viewModel.sliders.collectAsStateWithLifecycle().value


    Box(
        modifier = Modifier
    ) {
        // Loading draws nothing, so the Box stays empty until another state arrives.
        when (allSliders) {
            is SlidersUiState.Loading -> {

            }

            is SlidersUiState.Success -> {
                SliderMain(allSliders.sliders)
            }

            is SlidersUiState.Error -> {
                ErrorScreen(allSliders.message)
            }

            is SlidersUiState.Empty -> {
                EmptyScreen(allSliders.message)
            }
        }

    }
}


@Composable
private fun SliderMain(sliders: List<SliderMainUiModel>) {
    // Each item is as wide as the screen, so one slider fills the viewport. For example, a 411 dp
    // wide screen gives 411.dp items.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The carousel reads the item count from this lambda, so the page count follows the list size.
    val carouselState = rememberCarouselState { sliders.size }


    HorizontalUncontainedCarousel(
        state = carouselState,
        itemWidth = screenWidthDp.dp,
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp)
            .padding(horizontal = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp),
    ) { carouselIndex ->

        val slider = sliders[carouselIndex]

        // A null or empty picture source falls back to a bundled drawable. AsyncImage accepts
        // either a URL string or a resource id as its model.
        val imageUrl = if (slider.previewPictureSrc.isNullOrEmpty()) {
            R.drawable.not_foto
        } else {
            slider.previewPictureSrc
        }

        AsyncImage(
            model = imageUrl,
            contentDescription = slider.name,
            modifier = Modifier
                .fillMaxWidth()
                .height(350.dp),
            contentScale = ContentScale.Crop,
        )
        Text(
            slider.name!!,
            modifier = Modifier.padding(start = 15.dp, top = 55.dp, end = 13.dp, bottom = 8.dp),
            fontSize = 42.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

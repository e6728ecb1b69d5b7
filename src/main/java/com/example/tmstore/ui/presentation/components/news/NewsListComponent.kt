/*
 * Shows a news section: a heading, then one of three views chosen by the state that
 * `NewsViewModel` exposes through its `newsPost` flow. `NewsListComponent` gets the view model and
 * collects that flow. It shows a loading screen or an error message, or hands the loaded list to
 * `NewsMain`. `NewsMain` lays the list out as a horizontal carousel, one card per post. Each card
 * has a picture (or a bundled placeholder), the title, and a short plain-text excerpt of the HTML
 * preview. The view model's flow is the only state the two functions share.
 */
package com.example.tmstore.ui.presentation.components.news

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.carousel.HorizontalUncontainedCarousel
import androidx.compose.material3.carousel.rememberCarouselState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import com.example.tmstore.R
import com.example.tmstore.ui.model.NewsPostUiModel
import com.example.tmstore.ui.snippets.ErrorScreen
import com.example.tmstore.ui.snippets.LoadingScreen
import kotlin.text.take

@Composable
fun NewsListComponent() {
    // `viewModel()` returns the instance scoped to the nearest ViewModelStoreOwner, so every
    // recomposition reuses the same model and its loaded data instead of creating a new one.
    val newsViewModel: NewsViewModel = viewModel()
    // Collection pauses while the lifecycle is below STARTED. Reading `.value` here makes each new
    // emission trigger recomposition of this function.
    val state = newsViewModel.newsPost.collectAsStateWithLifecycle().value

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Новости",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.headlineMedium
        )

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Only one branch renders at a time. Success passes its list on to the carousel, and
            // Error shows its own message text.
            when (state) {
                is NewsUiState.Loading -> {
                    LoadingScreen()
                }

                is NewsUiState.Success -> {
                    NewsMain(state.news)
                }

                is NewsUiState.Error -> {
                    ErrorScreen(state.message)
                }
            }
        }
    }
}


@Composable
private fun NewsMain(news: List<NewsPostUiModel>) {
    // The carousel reads the item count from this lambda, so an empty list gives a carousel with
    // no items.
    val state = rememberCarouselState {
        news.size
    }

    // Every index passed to `content` lies in `0 until news.size`, which keeps `news[index]`
    // within bounds.
    HorizontalUncontainedCarousel(
        state = state,
        itemWidth = 550.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp),
        contentPadding = PaddingValues(horizontal = 0.dp),
        content = { index ->
            val item = news[index]
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp)
                    .padding(15.dp)
                    .clickable { },
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    contentColor = MaterialTheme.colorScheme.onSurface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                Box(
                    modifier = Modifier.background(Color.White),
                    contentAlignment = Alignment.TopStart,
                ) {
                    AsyncImage(
                        model = item.previewPicture.let {
                            // `isNullOrEmpty` treats null and "" alike. For example, a
                            // `previewPicture` of "" loads `R.drawable.not_foto` instead of
                            // requesting an empty URL.
                            if (!it.isNullOrEmpty())
                                it
                            else R.drawable.not_foto
                        },
                        contentDescription = item.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp),
                        contentScale = ContentScale.FillWidth,
                        clipToBounds = true
                    )
                }
                // The Card lays its children out as a column, so this spacer puts 10.dp between
                // the 200.dp image area and the text block.
                Spacer(modifier = Modifier.height(10.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This requires `name` to be non-null for every post in a Success state; a
                    // null name throws NullPointerException during composition. Because `Box`
                    // stacks its children, this title sits at the top-left of the text area.
                    Text(
                        text = item.name!!,
                        modifier = Modifier,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // FROM_HTML_MODE_COMPACT joins block elements with single line breaks. A null
                    // `previewText` yields null, so the excerpt below is skipped entirely.
                    val htmlText = item.previewText?.let {
                        HtmlCompat.fromHtml(
                            it,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                    htmlText?.let {
                        Text(
                            text = htmlText.toString().take(100) + "...",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 35.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }

                }
            }
        }

    )
}

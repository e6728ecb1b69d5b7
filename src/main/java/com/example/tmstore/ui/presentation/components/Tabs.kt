/*
 * Shows a product's details as two swipeable pages, a description and a list of characteristics,
 * under a tab row. A single pager state drives both parts: the tab row reads its current page to
 * mark the selected tab, and a tab click scrolls the pager through a coroutine. So swiping and
 * tapping stay in sync without any extra state. Pages map to content by position: 0 is the
 * description and 1 is the specifications, matching the enum's declaration order. The description
 * page keeps its own expand/collapse flag, while the specifications page is stateless and renders
 * straight from the product's property list.
 */
package com.example.tmstore.ui.presentation.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.tmstore.domain.entities.Property
import com.example.tmstore.ui.model.ProductWithPropertiesUiModel
import kotlinx.coroutines.launch

/**
 * Declaration order sets both the tab order and the page count, and each title is the label drawn
 * in the tab row.
 */
enum class Tabs(val title: String) {

    Description("Описание"),
    Characteristics("Характеристики")
}

@Composable
fun Tabs(product: ProductWithPropertiesUiModel) {
    // The scope is tied to this composition; it is needed because animateScrollToPage is a suspend
    // function and a tab's onClick is not.
    val coroutineScope = rememberCoroutineScope()
    // The page count comes from the enum size, currently two. A new entry also needs a branch in
    // the when below, or its page renders nothing.
    val pagerState = rememberPagerState(pageCount = { Tabs.entries.size })

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The selected index is read from the pager, so a swipe moves the indicator just as a tap
        // does.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The index from forEachIndexed doubles as the page number, which only holds while
            // enum order matches the when branches below.
            Tabs.entries.forEachIndexed { index, tab ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        coroutineScope.launch {
                            // This animates rather than jumps, so the pager's currentPage, and
                            // with it the highlighted tab, updates as the scroll settles.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    modifier = Modifier,
                    text = {
                        Text(
                            text = tab.title,
                            modifier = Modifier.padding(vertical = 8.dp),
                            fontSize = 16.sp
                        )
                    },
                    selectedContentColor = MaterialTheme.colorScheme.primary,
                    unselectedContentColor = MaterialTheme.colorScheme.onBackground
                )
            }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            when (page) {
                // These literal indices must stay aligned with the enum's order: Description is 0
                // and Characteristics is 1.
                0 -> DescriptionTab(
                    product,
                )

                1 -> SpecificationsTab(
                    product = product
                )
            }
        }
    }
}

/**
 * Picks detailText, falling back to previewText, and shows a centered message when neither has
 * text. Otherwise it renders a card with a 150-character preview and a button that toggles the
 * full text.
 */
@Composable
private fun DescriptionTab(
    model: ProductWithPropertiesUiModel,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // The elvis operator only falls back when detailText is null; an empty or blank detailText
        // is kept and leads to the message branch even if previewText has content.
        val description = model.detailText ?: model.previewText
        // The card starts collapsed; remember keeps the flag across recompositions of this page.
        var isMoreDesc by remember { mutableStateOf(false) }

        if (description.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Описания товара нет",
                    modifier = Modifier,
                    fontSize = 14.sp,
                )
            }

        } else {
            Column(
                modifier = Modifier
                    .shadow(
                        elevation = 1.dp,
                        shape = MaterialTheme.shapes.medium,
                    )
                    .background(MaterialTheme.colorScheme.onPrimary),
            ) {
                // Collapsed shows the first 150 characters plus "...", so a 400-character
                // description shows 150 of them; expanded shows all 400.
                Text(
                    text = if (!isMoreDesc) description.take(150) + "..." else description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
                    fontSize = 14.sp,
                )
                // The transparent container makes the button read as a text link under the
                // description; its label flips with the same flag it toggles.
                Button(
                    onClick = { isMoreDesc = !isMoreDesc },
                    modifier = Modifier.background(Color.Transparent),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                ) {
                    Text(
                        text = if (isMoreDesc) "Свернуть" else "Читать полностью",
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}

/**
 * Renders one row per property, with the name on the left and the value on the right, or a
 * centered message when the list is empty.
 */
@Composable
fun SpecificationsTab(product: ProductWithPropertiesUiModel) {
    // This runs on every recomposition, not just once per product.
    Log.d("SpecificationsTab", "SpecificationsTab: $product")
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val properties: List<Property> = product.properties

        if (properties.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .shadow(
                        elevation = 1.dp,
                        shape = MaterialTheme.shapes.medium,
                    )
                    .background(MaterialTheme.colorScheme.onPrimary),
            ) {
                // SpaceBetween pushes each value to the right edge, and the 16dp start and end
                // paddings keep both texts off the card border.
                properties.forEach { property ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = property.name.toString(),
                            modifier = Modifier.padding(start = 16.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                        )
                        Text(
                            text = property.value.toString(),
                            modifier = Modifier.padding(end = 16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 14.sp,
                        )
                    }
                }
            }
        } else {
            // The empty-list case gets wider padding than the populated card so the lone message
            // sits centered in the page.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Характеристики товара отсутствуют",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/*
 * Title and image URL, made Parcelable so they can be stored in a Bundle.
 */
package com.example.tmstore.ui.presentation.screens.detailProducts

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailsArg(
    val title: String,
    val imageUrl: String
) : Parcelable

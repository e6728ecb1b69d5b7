/*
 * Declares a Retrofit suspending GET for slider data, passing the token as a query parameter.
 */
package com.example.tmstore.data.remote.repository

import com.example.tmstore.data.remote.response.SliderResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiSlidersRepository {
    @GET("local/api/v1/slider/slides.php")
    suspend fun getSlidersResponse(@Query("token") token: String): SliderResponse
}

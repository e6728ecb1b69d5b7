/*
 * Declares a Retrofit suspending GET that fetches news, sending the token as a query parameter.
 */
package com.example.tmstore.data.remote.repository

import com.example.tmstore.data.remote.response.NewsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiNewsRepository {
    @GET("local/api/v1/news/news.php")
    suspend fun getNewsResponse(@Query("token") token: String): NewsResponse
}

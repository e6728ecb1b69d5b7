/*
 * Declares a Retrofit suspending GET for the catalog tree, passing the token as a query parameter.
 */
package com.example.tmstore.data.remote.repository

import com.example.tmstore.data.remote.response.TmResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TestRepository {
    @GET("local/api/v1/catalog/tree.php")
    suspend fun getResponse(
        @Query("token")
        token: String
    ): TmResponse
}

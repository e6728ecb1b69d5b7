package com.example.tmstore.data.remote.retrofit

import com.example.tmstore.data.remote.model.ProductNetwork
import com.example.tmstore.data.remote.model.SectionNetwork
import com.example.tmstore.data.remote.repository.ApiNewsRepository
import com.example.tmstore.data.remote.repository.ApiSlidersRepository
import com.example.tmstore.data.remote.repository.TestRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit instance, built on first use, serves every API of the app.
 */
object Common {
    // The server address; set the system property tmstore.server.url to use another one.
    private val BASE_URL: String = System.getProperty("tmstore.server.url", "http://localhost:8080/")

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val retrofitService: TestRepository by lazy { retrofit.create(TestRepository::class.java) }

    val retrofitServiceSliderResponse: ApiSlidersRepository by lazy { retrofit.create(ApiSlidersRepository::class.java) }

    val retrofitServiceNewsResponse: ApiNewsRepository by lazy { retrofit.create(ApiNewsRepository::class.java) }

    /**
     * The whole tree as one list: each section followed by its subsections, depth first.
     */
    fun flattenAllSections(sections: List<SectionNetwork>): List<SectionNetwork> =
        sections.flatMap { listOf(it) + flattenAllSections(it.subSections ?: emptyList()) }

    /**
     * For each section of an already flat list, its id with its products.
     */
    fun productsFlatten(sections: List<SectionNetwork>): List<Pair<String?, List<ProductNetwork>>> =
        sections.map { it.id to (it.elements ?: emptyList()) }
}

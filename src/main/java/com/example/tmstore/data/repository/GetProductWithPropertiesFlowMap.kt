/*
 * Wraps a raw-row flow so that collecting it sends every upstream list through
 * GetProductWithPropertiesFlowCollector, giving one DTO per list. Nothing runs until collect is
 * called, and each collection collects the source again.
 */
package com.example.tmstore.data.repository

import com.example.tmstore.data.storage.dto.ProductWithPropertiesDto
import com.example.tmstore.data.storage.dto.ProductWithPropertiesRaw
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetProductWithPropertiesFlowMap(
    private val flow: Flow<List<ProductWithPropertiesRaw>>, 
    private val productId: String, 
    private val realization: ProductsRepositoryRealization
) : Flow<ProductWithPropertiesDto> {
    override suspend fun collect(collector: FlowCollector<ProductWithPropertiesDto>) {
        flow.collect(
            GetProductWithPropertiesFlowCollector(collector, productId, realization)
        )
    }
}

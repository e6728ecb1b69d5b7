package com.example.tmstore.ui.presentation.screens.detailProducts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.mappers.ProductMapper.toUiModel
import com.example.tmstore.data.storage.productsRepositoryRealization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DetailViewModel(productId: String) : ViewModel() {
    /**
     * Starts as Loading so observers have a value before the flow's first emission.
     */
    private val _details = MutableStateFlow<DetailUiState>(DetailUiState.Loading)
    val details: StateFlow<DetailUiState> = _details.asStateFlow()

    init {
        // Используем viewModelScope, который автоматически отменяется
        // при уничтожении ViewModel

        viewModelScope.launch {
            // Any throw from the flow or the mapper ends collection for good, and Error then
            // replaces even an earlier Success. A null message becomes "Unknown error".
            try {
                // 1. Ставим состояние "Загрузка"
                _details.value = DetailUiState.Loading

                // 2. Просто собираем поток
                productsRepositoryRealization.getProductWithPropertiesFlow(productId)
                    .collect { productDto ->
                        // 3. Каждый раз, когда Flow отдает новые данные,
                        //    мы маппим их в UI-модель и ставим "Успех"
                        _details.value = DetailUiState.Success(
                            productDto.toUiModel()
                        )
                    }

            } catch (e: Exception) {
                // 4. Любая ошибка попадет сюда
                _details.value = DetailUiState.Error(e.message ?: "Unknown error")
            }
        }
    }
}

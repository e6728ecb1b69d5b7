/*
 * Sets the splash screen's readiness flag. One coroutine, started at construction, reads the
 * product count from the repository. With products present, it copies ProductModel's loading flag
 * for the life of the ViewModel. With none, it waits up to 30 seconds for that flag to turn true
 * and then sets its own flag after five more seconds. Any error leaves the flag false.
 */
package com.example.tmstore.ui.presentation.screens.splashScreen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.ui.presentation.screens.home.ProductModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class SplashScreenViewModel : ViewModel() {
    /**
     * Starts false and becomes true only after ProductModel's flag has emitted true.
     */
    private val _isDataLoading = MutableStateFlow(false)
    val isDataLoading: StateFlow<Boolean> = _isDataLoading.asStateFlow()


    /**
     * Owned by this ViewModel. Both branches below read its isDataLoading flow.
     */
    private val productModel = ProductModel()

    init {
        initializeApp()
    }

    private fun initializeApp() {
        viewModelScope.launch {


            try {
                _isDataLoading.value = false


                val productCount = productsRepositoryRealization.getCountProduct()

                if (productCount != 0) {
                    // This child's collectLatest never completes, so it forwards every value until
                    // viewModelScope is cancelled. The return below ends only the outer block, not
                    // this child.
                    launch {
                        productModel.isDataLoading.collectLatest { isLoading ->

                            Log.d("Loading_initializeApp", "ProductModel сообщает: $isLoading")
                            _isDataLoading.value = isLoading
                        }
                    }
                    return@launch
                }

                // Empty database: wait until productModel, which loads it from its init, reports
                // the data saved, giving up after 30 seconds
                val result = withTimeoutOrNull(30_000) {
                    try {
                        // Suspends until the flag emits true. If it is already true, this returns
                        // at once.
                        productModel.isDataLoading.first { it }
                        true
                    } catch (e: Exception) {
                        Log.e("Loading_DEBUG", "Ошибка при загрузке: ${e.message}", e)
                        false
                    }
                }

                // result is null on timeout and false when waiting threw; both take the else
                // branch.
                if (result == true) {
                    Log.d("Loading_DEBUG", "Загрузка успешна, устанавливаем Success")


                    // Keeps the flag false for five more seconds after a successful wait.
                    delay(5000)

                    _isDataLoading.value = true
                } else {
                    Log.d("Loading_DEBUG", "Таймаут или ошибка загрузки, все равно пытаемся продолжить")

                    _isDataLoading.value = false
                }

            } catch (e: Exception) {
                Log.e("Loading_DEBUG", "Критическая ошибка: ${e.message}", e)
                _isDataLoading.value = false
            }
        }
    }


}

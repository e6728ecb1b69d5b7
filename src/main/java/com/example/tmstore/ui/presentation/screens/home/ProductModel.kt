/*
 * Drives the home screen: on creation it checks whether the local product table is empty, fills
 * the database from the server if so, then publishes the sections and products of a chosen section
 * as HomeUiState. fetchDataFromServer stores sections level by level so each parent is stored
 * before its children, then stores products, their properties and product–property links. A
 * permanent observer on the product table re-filters the current state's products whenever the
 * table changes, and onCleared removes it. isDataLoading starts false and is only ever set to true
 * here.
 */
package com.example.tmstore.ui.presentation.screens.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.example.tmstore.data.mappers.toDomain
import com.example.tmstore.data.remote.repository.TestRepository
import com.example.tmstore.data.remote.retrofit.Common
import com.example.tmstore.data.storage.dto.ProductDto
import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.data.storage.propertiesRepositoryImpl
import com.example.tmstore.data.storage.sectionRepositoryRealization
import com.example.tmstore.domain.entities.ProductPropertyCrossRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductModel : ViewModel() {

    private val serverApi: TestRepository = Common.retrofitService

    // Состояние UI, управляющее отображением экрана
    private val _uiState = MutableStateFlow<HomeUiState>(HomeUiState.Loading)
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Converted from the repository flow; because it is observed with observeForever, it stays
     * active until onCleared removes the observer.
     */
    private val _productsState: LiveData<List<ProductDto>> =
        productsRepositoryRealization.getAllProductsAsFlow().asLiveData()

    private val _isDataLoading = MutableStateFlow<Boolean>(false)
    val isDataLoading: StateFlow<Boolean> = _isDataLoading.asStateFlow()


    init {
        // Проверяем базу и загружаем данные с сервера при первом запуске
        viewModelScope.launch {
                // checkedBase only launches another coroutine and returns, so observeProducts runs
                // without waiting for the database check or download.
                checkedBase()

        }
        observeProducts()
    }

     /**
      * Fetch and loadData run one after the other inside the same launched coroutine.
      * fetchDataFromServer catches its own exceptions, so loadData still runs after a failed
      * download and shows whatever the database holds.
      */
     suspend fun checkedBase(){

            viewModelScope.launch {
                try {
                    val productCount = productsRepositoryRealization.getCountProduct()

                    if (productCount == 0) {
                        // Если база пуста, загружаем данные с сервера
                        Log.d("Loading_CHECKED", _isDataLoading.value.toString())
                            fetchDataFromServer()
                            _isDataLoading.value = true
                    }

                    loadData()
                } catch (e: Exception) {
                    Log.e("ProductModel", "Ошибка при проверке базы данных: ${e.message}")
                }
            }

    }


    private suspend fun fetchDataFromServer() {
        try {
            // Получаем данные с сервера
            val response = serverApi.getResponse("YOUR_API_KEY")
            // Обрабатываем разделы
            val sectionsFlat = Common.flattenAllSections(response.data)
            // Root sections have a null parentId and are stored first, with no parent.
            val mainSections = sectionsFlat.filter { it.parentId == null }
                .map { it.toDomain(null) }

            mainSections.forEach {
                sectionRepositoryRealization.insertOrUpdateSection(it)
            }

            // Загружаем подразделы по уровням
            val processedSectionIds = mainSections.map { it.id }.toMutableSet()
            // Each pass stores the sections whose parent is already stored and which are not
            // stored yet. For root A, child B of A and grandchild C of B, pass one stores B, pass
            // two stores C, and pass three finds nothing and breaks. Every pass that continues
            // adds at least one new id, so the loop ends. Sections whose parent chain never
            // reaches a root are skipped.
            while (true) {
                val nextLevel = sectionsFlat.filter {
                    it.parentId != null && it.parentId in processedSectionIds && it.id !in processedSectionIds
                }.map { it.toDomain(it.parentId) }

                if (nextLevel.isEmpty()) break

                nextLevel.forEach {
                    sectionRepositoryRealization.insertOrUpdateSection(it)
                    processedSectionIds.add(it.id)
                }
            }



            // Обрабатываем продукты
            val productsFlat = Common.productsFlatten(sectionsFlat)
            // Each product is inserted before its properties and links.
            productsFlat.forEach { (sectionId, productsData) ->
                productsData.asSequence().forEach { rawProductData ->
                    val (rawProduct, properties) = rawProductData.toDomain(sectionId)

                    productsRepositoryRealization.insertOrUpdateProducts(listOf(rawProduct))

                    properties.asSequence().forEach {
                        propertiesRepositoryImpl.insertProperties(it)
                    }

                    if (properties.isEmpty()) {
                        Log.d("DATA_ProductModel", "Нет свойств для продукта: ${rawProduct.id}")
                    } else {
                        // Null property names and values become empty strings in the link rows.
                        val crossRefs = properties.asSequence().map {
                            ProductPropertyCrossRef(
                                productId = rawProduct.id,
                                propertyId = it.id,
                                propertyName = it.name ?: "",
                                propertyValue = it.value ?: ""
                            )
                        }.toList()

                        // A failed link insert is only logged, and the remaining products still
                        // load. Any other exception jumps to the outer catch and stops the rest of
                        // the import.
                        try {
                            productsRepositoryRealization.insertProductsWithProperties(crossRefs)
                        } catch (e: Exception) {
                            Log.e("DATA_ProductModel", "Ошибка при сохранении связей для продукта ${rawProduct.id}: ${e.message}")
                        }
                    }
                }
            }
            _isDataLoading.value = true

        } catch (e: Exception) {
            // The error is logged on the main dispatcher. The isDataLoading flag is not set on
            // this path.
            withContext(Dispatchers.Main) {
                Log.e("ProductModel", "Ошибка при загрузке данных с сервера: ${e.message}")
            }
        }
    }

     /**
      * A null id means the root level: all products in random order, the title "Главная" and no
      * upward section. Otherwise it loads the section's products through the hierarchy and passes
      * the section's parentId as upSectionId for navigating up. The work runs in a newly launched
      * coroutine, so the function returns before the state is updated.
      */
     suspend fun loadData(parentSectionId: String? = null) {
        viewModelScope.launch {
            try {
                val subsections = sectionRepositoryRealization.getSubsections(parentSectionId)

                val products = if (parentSectionId == null) {
                    productsRepositoryRealization.getAllProducts().shuffled()
                } else {
                    productsRepositoryRealization.getSectionProductsHierarchically(parentSectionId)
                }

                val section = if (parentSectionId == null) {
                    null
                } else {
                    sectionRepositoryRealization.getSection(parentSectionId)
                }

                _uiState.value = HomeUiState.HomeSectionsAndProducts(
                    nameSection = section?.name ?: "Главная",
                    upSectionId = section?.parentId,
                    parentSectionId = parentSectionId,
                    products = products,
                    sections = subsections
                )

                // The flag is raised 300 ms after the new state has been published.
                delay(300)
                _isDataLoading.value = true

            } catch (e: Exception) {
                Log.e("ProductModel", "Ошибка при загрузке данных: ${e.message}")
            }
        }
    }


    // Наблюдаем за изменениями таблицы продуктов
    private lateinit var observer: Observer<List<ProductDto>>

    /**
     * Table changes are ignored while the state is still Loading. A product stays in the list when
     * its parentId equals the current section or when its hierarchySectionId, split on
     * backslashes, contains that section. For example, "1\5\9" matches sections 1, 5 and 9. At the
     * root level, the list is replaced by the whole table in emission order, without the shuffle
     * used in loadData.
     */
    private fun observeProducts() {
        observer = Observer { allProducts ->
            if (_uiState.value is HomeUiState.HomeSectionsAndProducts) {
                val currentState = _uiState.value as HomeUiState.HomeSectionsAndProducts
                // Фильтруем продукты только если есть parentSectionId
                val filteredProducts = if (currentState.parentSectionId != null) {
                    allProducts.filter {
                        it.parentId == currentState.parentSectionId || // Прямое совпадение
                                it.hierarchySectionId?.split('\\')?.contains(currentState.parentSectionId) == true // Проверка родительских разделов
                    }
                } else {
                    allProducts // Для корневого уровня возвращаем всё
                }

                _uiState.value = currentState.copy(
                    products = filteredProducts
                )
            }
        }

        _productsState.observeForever(observer)
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever has no lifecycle owner, so removing the observer here is what stops
        // callbacks after the ViewModel is cleared.
        _productsState.removeObserver(observer)
    }


}

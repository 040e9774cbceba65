package app.viewmodel2

import app.models.OfferHistoryDataSource

// Build the dataSource, sharing the count and load state livedata
fun OffersHistoryViewModel.InputStateInit(purchaseQuery: OfferHistoryQuery): (() -> OfferHistoryDataSource) {
    // Each call creates a new data source, and every one writes to the same two LiveData.
    return {
        OfferHistoryDataSource(
            purchaseQuery,
            integerLiveData,
            stateLiveData2,
            apiService,
            languageModel
        )
    }
}

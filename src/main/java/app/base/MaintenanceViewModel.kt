package app.base

import app.api.ApiService
import app.viewmodel2.NavigationViewModel
import coroutines.c2_2

/**
 * The maintenance coroutines use api to poll the server time.
 */
class MaintenanceViewModel(val api: ApiService) : NavigationViewModel() {

    var pendingJob: c2_2? = null

}

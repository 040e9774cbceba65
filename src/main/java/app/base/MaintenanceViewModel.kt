/*
 * View model that holds the API service and an optional handle to a pending job.
 */
package app.base

import app.api.ApiService
import app.viewmodel2.NavigationViewModel
import kotlinx.coroutines.Job

class MaintenanceViewModel(val api: ApiService) : NavigationViewModel() {

    var pendingJob: Job? = null

}

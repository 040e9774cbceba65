/*
 * A view model whose customer service categories model is resolved lazily from Koin on first
 * access.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.models.CustomerServiceCategoriesModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class KoinLazyViewModel: ViewModel(), KoinComponent {
    val service: Lazy<CustomerServiceCategoriesModel> = inject()
}

package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import ch.altetor.api.json_api.ComponentGrid
import app.models.OfferStatusRepository

/**
 * ViewModel for managing the component grid.
 *
 * This class is responsible for managing the component grid. It extends androidx.lifecycle.c1_2
 * and implements gy.a_2 for dependency injection. It contains LiveData properties for
 * the component grid.
 *
 */
class ComponentGridViewModel : androidx.lifecycle.c1_2(), gy.a_2 {

    /**
     * With a gy.b_2 component, the repository comes from c(); any other component resolves it
     * through getKoin().
     */
    private val offerStatusRepository: OfferStatusRepository by androidx.compose.ui.platform.z_2.u(1) {
        val component: gy.a_2 = this
        (if (component is gy.b_2) component.c() else component.getKoin().a.d)
            .a(null, OfferStatusRepository::class, null)
    }

    val componentGrid = MutableLiveData<ComponentGrid?>()

    override fun getKoin(): fy.a_2 {
        return gy.a_2.a_3.a()
    }
}

package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import ch.altetor.api.json_api.ComponentGrid
import app.models.OfferStatusRepository
import androidx.lifecycle.ViewModel
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

/**
 * ViewModel for managing the component grid.
 *
 * This class is responsible for managing the component grid. It extends ViewModel
 * and implements KoinComponent for dependency injection. It contains LiveData properties for
 * the component grid.
 *
 */
@OptIn(KoinInternalApi::class)
class ComponentGridViewModel : ViewModel(), KoinComponent {

    /**
     * With a KoinScopeComponent, the repository comes from its scope; any other component resolves it
     * through getKoin().
     */
    val offerStatusRepository: OfferStatusRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get<OfferStatusRepository>(OfferStatusRepository::class, null, null)
    }

    val componentGrid = MutableLiveData<ComponentGrid?>()

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }
}

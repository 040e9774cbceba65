/*
 * Checks that a Koin-backed view model factory, given the root scope and a parameter supplier,
 * builds a view model whose constructor needs both a SavedStateHandle and a caller parameter. Koin
 * is restarted with a one-module graph. The view model is then requested through ViewModelProvider
 * on a Robolectric activity, so creation extras are present. The plain create, which has no
 * extras, must throw.
 */
package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@OptIn(KoinInternalApi::class)
class ScopedViewModelFactoryTest {

    /**
     * The handle comes from get() inside the Koin definition, while name comes from the
     * destructured parameters, so the test can check each source separately.
     */
    class HandleViewModel(val handle: SavedStateHandle, val name: String) : ViewModel()

    /**
     * Stopping Koin after each test lets the next startKoin begin without a context already
     * running.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun viewModelTakingAHandleGetsItBesideTheCallersParameters() {
        stopKoin() // the app started by another test may still run its Koin
        val koin = startKoin { modules(module { viewModel { (name: String) -> HandleViewModel(get(), name) } }) }.koin
        /**
         * The trailing lambda supplies parametersOf("offers"), which the module's definition
         * destructures into name.
         */
        val factory = ScopedViewModelFactory(HandleViewModel::class, koin.scopeRegistry.rootScope, null) { parametersOf("offers") }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        /**
         * Using the activity as owner makes ViewModelProvider hand the factory creation extras,
         * which a SavedStateHandle is built from.
         */
        val viewModel = ViewModelProvider(activity, factory)[HandleViewModel::class.java]

        assertEquals("offers", viewModel.name)
        assertNotNull(viewModel.handle)
        // Without creation extras no handle can be made, so the plain create refuses.
        assertThrows(UnsupportedOperationException::class.java) { factory.create(HandleViewModel::class.java) }
    }
}

/*
 * Runs SDK setup for the whole process and reports its outcome through shared fields. initialize
 * tears down any previous run, reuses or creates the singleton, checks the id options and launches
 * online setup, which is expected to end in onInitFinished. That method hands the result to a
 * pending onFinish callback or else to the lock, which getService reads together with the current
 * manager.
 */
package app.consent4

import android.content.Context
import app.di2.ServiceLocator
import app.di2.UsercentricsSingleton
import app.sdk.InlineMessageState
import app.sync.InitLock
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.errors.InvalidIdException
import com.usercentrics.sdk.errors.NotInitializedException
import com.usercentrics.sdk.errors.NotReadyException

object UsercentricsInitializer {
    var manager: PurchaseDaoImpl? = null
    var service: ServiceLocator? = null
    /**
     * One-shot completion callback; onInitFinished clears it before posting, so it fires at most
     * once per assignment.
     */
    var onFinish: CoroutineUtils? = null
    private var initializing = false

    fun initialize(context: Context, options: UsercentricsOptions) {
        val existingManager = manager

        // Teardown of a previous run; errors thrown while resetting the old SDK instance are
        // caught so the remaining cleanup still happens.
        if (existingManager != null) {
            val singleton = UsercentricsSingleton.instance
            singleton?.sdkInstance?.let {
                try {
                    it.initialize()
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
                singleton.sdkInstance = null
            }

            ServiceLocators.auditService.service = null
            ServiceLocators.dataCollectionService.service = null

            manager = null
            service = null
        }
        // clean up result in lock
        lock.result = null

        initializing = true
        // Copies the options into a new instance; networkMode is assigned separately since the
        // constructor call does not take it.
        val cleanOptions = UsercentricsOptions(options.settingsId, options.defaultLanguage, options.version, options.d, options.loggerLevel, options.ruleSetId, options.g)
        cleanOptions.networkMode = options.networkMode

        var singleton = UsercentricsSingleton.instance
        if (singleton == null) {
            singleton = UsercentricsSingleton()
            UsercentricsSingleton.instance = singleton
        }
        singleton.context = context

        // Compared with equals: only changed options drop the cached SDK instance, identical ones
        // keep it.
        if (singleton.options != cleanOptions) {
            singleton.options = cleanOptions

            singleton.sdkInstance?.let {
                try {
                    it.initialize()
                } catch (t: Throwable) {
                    Result.failure<Unit>(t)
                }
                singleton.sdkInstance = null
            }
        }

        val newService = UsercentricsSingleton.provideServiceLocator()
        newService.reset2()
        service = newService

        // Exactly one id must be set: both blank gives true == true and reports InvalidIdException
        // through onInitFinished, while a set settingsId with a blank ruleSetId gives false ==
        // true, which is false, and setup continues.
        if (options.settingsId.isBlank() == options.ruleSetId.isBlank()) {
            // Stop init process, invalid combination of properties
            onInitFinished(Result.failure(InvalidIdException()))
            return
        }

        val newManager = PurchaseDaoImpl(newService, cleanOptions)
        this.manager = newManager

        val coroutineUtils = newService.getCoroutineState().value
        newService.getRemoteConfig().launch(InitializeOnlineCoroutine(coroutineUtils, newManager))
    }

    private val lock = InitLock()

    internal fun onInitFinished(result: Result<Unit>) {
        val serviceInstance = service
        if (!result.isFailure) {
            serviceInstance?.getLogger()?.d("Usercentrics SDK is fully initialized", null)
        }

        val userCallback = onFinish
        onFinish = null

        initializing = false

        // With no service the safe call skips the post, so neither the callback nor the lock gets
        // the result.
        service?.getRemoteConfig()?.post(fun () {
            if (userCallback != null) {
                userCallback()
            } else {
                val value = lock
                value.complete(result)
            }
        })
    }

    fun getService(): InlineMessageState {
        val localResult = lock.result as Result<Unit>?
        val exception = localResult?.exceptionOrNull()

        val currentManager = this.manager

        // Checks run in order: a stored failure is rethrown as is, a missing manager means not
        // initialized, and no result yet means not ready.
        val result = when {
            exception != null -> InitResult.Failure(exception)
            currentManager == null -> InitResult.Failure(NotInitializedException())
            localResult == null || localResult.isFailure -> InitResult.Failure(NotReadyException())
            else -> InitResult.Success(currentManager)
        }
        return when (result) {
            is InitResult.Failure -> throw result.error
            is InitResult.Success -> result.service
        }
    }
}

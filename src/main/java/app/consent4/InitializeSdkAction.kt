package app.consent4

import android.content.Context
import com.usercentrics.sdk.UsercentricsOptions
import kotlin.jvm.internal.Lambda

/**
 * Holds the context and options so that initializer setup runs only when this action is invoked,
 * not when it is created.
 */
class InitializeSdkAction(
    private val context: Context,
    private val options: UsercentricsOptions,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        UsercentricsInitializer.initialize(
            context,
            options,
        )
    }
}

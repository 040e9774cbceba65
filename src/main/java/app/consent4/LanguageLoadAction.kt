/*
 * Adapts a three-argument function into a language load on the manager's SDK, wrapping both
 * callbacks in listener objects that also hold the manager.
 */
package app.consent4

import kotlin.jvm.internal.Lambda

class LanguageLoadAction(val manager: ConsentSdkConfig): Lambda<Unit>(3), Function3<String, Function1<Any?, Unit>, Function1<Any?, Unit>, Unit> {

    override fun invoke(
        language: String,
        onSuccess: Function1<Any?, Unit>,
        onFailure: Function1<Any?, Unit>,
    ) {
        manager.usercentricsSDK.loadLanguage(
            language,
            RegisterViewDataListenerAction(manager, onSuccess),
            SdkErrorForwarder(manager, onFailure),
        )
    }
}

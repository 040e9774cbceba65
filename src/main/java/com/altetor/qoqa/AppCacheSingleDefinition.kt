/*
 * Koin definition that resolves ImageLoader to the app's Coil singleton, which Coil builds through
 * QoqaApp.newImageLoader on first access.
 */
package com.altetor.qoqa

import coil.ImageLoader
import coil.imageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppCacheSingleDefinition(private val app: QoqaApp) : (Scope, ParametersHolder) -> ImageLoader {
	override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader = app.imageLoader
}

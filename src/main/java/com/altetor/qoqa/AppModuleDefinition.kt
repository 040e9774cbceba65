/*
 * Koin module declaration that registers one unqualified ImageLoader single, created by
 * AppCacheSingleDefinition on first lookup.
 */
package com.altetor.qoqa

import coil.ImageLoader
import org.koin.core.module.Module

class AppModuleDefinition(private val app: QoqaApp) : (Module) -> Unit {
	override fun invoke(module: Module) {
		val appCacheSingleDefinition = AppCacheSingleDefinition(app)
		module.single<ImageLoader>(
			qualifier = null,
			definition = appCacheSingleDefinition,
		)
	}
}

/*
 * Declares a component_push resource carrying an optional website identifier and push id.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_push")
data class ComponentPush(val websiteIdentifier: String? = null, val pushId: String? = null) : LegacyComponent()

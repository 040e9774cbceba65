/*
 * Registers type "default" for JSON:API, with no members beyond those of LegacyComponent.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent

import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "default")
class Unknown : LegacyComponent() {}

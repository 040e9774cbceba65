/*
 * Models a PDF download component as a JSON:API resource with an optional url and a hideTop flag.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "componenent_download_pdf")
data class ComponentDownloadPDF(
        val url: String? = null,
        val hideTop: Boolean = false): LegacyComponent() {

}

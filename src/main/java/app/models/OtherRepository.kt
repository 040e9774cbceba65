/*
 * Fetches link sections for the current language, writes them through the variant repository with
 * section and link ranks, and returns what is read back from it. toSections is the read path
 * alone, and fetchSections calls it only after all writes.
 */
package app.models

import app.api.ApiService
import app.database2.VariantRepository
import app.entity.OtherLinkEntity
import app.entity.OtherLinkSectionEntity
import ch.altetor.api.json.OtherLink
import ch.altetor.api.json.OtherLinksSection

class OtherRepository(private val api: ApiService, private val languageModel: LanguageModel, private val webService: VariantRepository) {

    /**
     * A stored section with null content keeps null rather than an empty list.
     */
    suspend fun toSections(): List<OtherLinksSection> {
        return webService.findVariant().map { h ->
            OtherLinksSection(h.otherLinks.title,
                h.content?.map { f ->
                    OtherLink(
                        f.title,
                        f.redirectUrl,
                        f.iconSvg,
                        f.iconUrl)
                })
        }
    }

    suspend fun fetchSections(): List<OtherLinksSection> {
        val value = api.getOtherLinks(languageModel.currentLanguage )
        // Remove cached sections whose rank is no longer part of the fetched list
        val variantSize = webService.clearVariants()
        // The inclusive range starts at the fetched count: 2 sections with variantSize 4 give [2,
        // 3, 4], and a variantSize below the count gives an empty list.
        webService.addVariants((value.size..variantSize).toList())
        value.forEachIndexed { index, otherLinksSection ->
            webService.updateVariant(OtherLinkSectionEntity(otherLinksSection.title).apply {
                this.rank = index
            })
            // Remove cached links of this section beyond the fetched content
            val otherSize = webService.removeVariant(index)
            // Null content counts as size 0, so this range then starts at 0.
            webService.removeVariants((otherLinksSection.content.orEmpty().size..otherSize).toList())

            otherLinksSection.content?.forEachIndexed { otherIndex, otherLink ->
                webService.addVariant(
                    OtherLinkEntity(otherLink.title,
                        otherLink.redirectUrl,
                        otherLink.iconSvg,
                        otherLink.iconUrl
                    ).apply {
                        // sectionId holds the section's position in the fetched list, the same
                        // value as its rank.
                        sectionId = index
                        rank = otherIndex
                    }
                )
            }
        }
        return toSections()
    }


}

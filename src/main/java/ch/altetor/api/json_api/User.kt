/*
 * Models a JSON:API resource of type "user", mapping snake_case JSON keys onto nullable Kotlin
 * properties. The derived members only read those attributes. Permission checks look names up in
 * the options map, and beta-feature checks compare identifiers without regard to case.
 * Display-name and phone-validation helpers each combine two fields. UserMeta is a separate
 * Moshi-adapted class that carries just a token.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime
import java.util.Locale

/**
 * Every constructor parameter has a default, so any attribute may be absent from the payload;
 * languageId is the only non-null one and falls back to 0.
 */
@JsonApi(type = "user")
data class User(
    @field:JsonNameAnnotation("email")
    val email: String? = null,
    @field:JsonNameAnnotation("pseudo")
    val pseudo: String? = null,
    @field:JsonNameAnnotation("author")
    val authorName: String? = null,
    @field:JsonNameAnnotation("watchword")
    val watchword: String? = null,
    @field:JsonNameAnnotation("description")
    val description: String? = null,
    @field:JsonNameAnnotation("profile_image_url")
    val profileImageUrl: String? = null,
    @field:JsonNameAnnotation("expert_profile_available")
    val expertProfileAvailable: Boolean? = null,
    @field:JsonNameAnnotation("avatar_url")
    val avatarUrl: String? = null,
    @field:JsonNameAnnotation("has_avatar")
    val hasAvatar: Boolean? = null,
    @field:JsonNameAnnotation("language_id")
    val languageId: Int = 0,
    @field:JsonNameAnnotation("locale")
    val locale: String? = null,
    @field:JsonNameAnnotation("is_admin")
    val isAdmin: Boolean? = null,
    @field:JsonNameAnnotation("is_comment_moderator")
    val isCommentModerator: Boolean? = null,
    @field:JsonNameAnnotation("client_type")
    val clientType: String? = null,

    @field:JsonNameAnnotation("phone")
    val phone: String? = null,
    @field:JsonNameAnnotation("phone_validated_at")
    val phoneValidatedAt: DateTime? = null,
    @field:JsonNameAnnotation("phone_validation_code_valid_until")
    val phoneValidationCodeValidUntil: DateTime? = null,

    @field:JsonNameAnnotation("piqasso_display_name")
    val piqassoDisplayName: String? = null,
    @field:JsonNameAnnotation("own_piqasso_parts")
    val ownPiqassoParts: Boolean? = null,


    @field:JsonNameAnnotation("notification_website_names")
    val notificationWebsiteNames: List<String>? = null,
    @field:JsonNameAnnotation("newsletters_website_names")
    val newslettersWebsiteNames: List<String>? = null,
    @field:JsonNameAnnotation("website_purchases_identifiers")
    val websitesPurchasesIdentifiers: List<String>? = null,

    @field:JsonNameAnnotation("first_order_date")
    val firstOrderDate: DateTime? = null,
    @field:JsonNameAnnotation("bo_options")
    val options: Map<String, Boolean>? = null,


    @field:JsonNameAnnotation("beta_features_enabled")
    val betaFeatureIdentifiers: List<String>? = null,



    @field:JsonNameAnnotation("communities")
    val communities: List<String>? = null,

    @field:JsonNameAnnotation("offers_notification_subscribed")
    val offersNotificationSubscribed: Boolean? = null,

    @field:JsonNameAnnotation("newsletter_subscribed")
    val newsletterSubscribed: Boolean? = null,

    @field:JsonNameAnnotation("has_partner_page")
    val hasPartnerPage: Boolean? = null,

    @field:JsonNameAnnotation("user_email_hash")
    val userEmailHash: String? = null,

    @field:JsonNameAnnotation("has_comments")
    val hasComments: Boolean? = null,

    @field:JsonNameAnnotation("available_survey_ids")
    val availableSurveyIds: List<String>? = null

) : Resource() {
    // A null options map or a missing key both give false, as does a stored false; for example,
    // options {"can_edit_comment": true} makes can(EDIT_COMMENT) true and can(MARK_AS_FAQ) false.
    fun can(option: Option): Boolean =
        this.options?.get(option.jsonName) ?: false

    // Each jsonName is used as a map key, so it must match the bo_options key exactly, case
    // included.
    enum class Option(val jsonName: String) {
        PREVIEW_OFFER("can_preview_offer"),
        COMMENT_OFF_TOPIC("can_flag_comment_off_topic"),
        EDIT_COMMENT("can_edit_comment"),
        MARK_AS_FAQ("can_mark_as_faq"),
        PREVIEW_POST("can_preview_post")
    }

    // Whitespace-only values are skipped, so authorName "  " with pseudo "bob" yields "bob", and
    // both null yields an empty string.
    val authorNameOrPseudo: String
        get() = if (!authorName.isNullOrBlank()) {
            authorName
        } else if (!pseudo.isNullOrBlank()) {
            pseudo
        } else {
            ""
        }

    // This uses isNullOrEmpty rather than isNullOrBlank, so a whitespace-only pseudo still counts
    // as present here while authorNameOrPseudo ignores it.
    val hasPseudo: Boolean
        get() = !pseudo.isNullOrEmpty()

    // A non-null phoneValidationCodeValidUntil makes this false even when phoneValidatedAt is set.
    val phoneIsValidated: Boolean
        get() = phoneValidatedAt != null && phoneValidationCodeValidUntil == null

    // A null list acts as empty and gives false; both sides are lowercased with the default
    // locale, so a stored "GAUGE_V2" matches GAUGE_V2.
    fun hasBetaFeature(feature: BetaFeature): Boolean {
        return (betaFeatureIdentifiers ?: listOf())
            .any { it.lowercase(Locale.getDefault()) == feature.identifier.lowercase(Locale.getDefault()) }
    }

    enum class BetaFeature(val identifier: String) {
        SUSHITRAIN("sushi_train"),
        GAUGE_V2("gauge_v2"),
        SCAN_COUPON_CODE("scan_coupon_code_in_app"),
    }

    // Unlike User, UserMeta uses a generated Moshi adapter with @Json on the parameters, and token
    // stays null when the key is absent.
    @JsonClassAnnotation(generateAdapter = true)
    data class UserMeta(
        @JsonNameAnnotation(name = "token")
        val token: String? = null
    )
}

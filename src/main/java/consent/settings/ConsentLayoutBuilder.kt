/*
 * Turns consent settings, TCF data, categories and services into a UiConfig that describes two
 * consent screens. The constructor passes the same inputs to TCFConsentModel for the first layer
 * and to LegalBasisBuilder for the second. build then reads settings, toggle visibility, stacks,
 * categories and services back from those two objects rather than from the raw arguments. The
 * first screen gets a header with message and links, a button footer and up to three toggle
 * sections. The second screen gets its own header and footer plus two tabs: one for purposes,
 * features and categories, and one for vendors and services.
 */
package consent.settings

import app.ui.content.CardTexts
import app.ui.content.ConsentCategories
import app.ui.content.ConsentLink
import app.ui.content.ConsentSections
import app.ui.content.ConsentService
import app.ui.content.ControllerIdContent
import app.ui.content.CustomItem
import app.ui.content.CustomizationSettings
import app.ui.content.DescriptionContent
import app.ui.content.DetailEntry
import app.ui.content.GeneralTexts
import app.ui.content.LayerTexts
import app.ui.content.LinkContent
import app.ui.content.LinkType
import app.ui.content.PurposeLabel
import app.ui.content.PurposeSection
import app.ui.content.PurposesTabContent
import app.ui.content.ScreenHeader
import app.ui.content.SecondLayerTab
import app.ui.content.ServiceContent
import app.ui.content.ServiceToggle
import app.ui.content.ServicesListContent
import app.ui.content.StorageLabels
import app.ui.content.TextContent
import app.ui.content.ToggleChoice
import app.ui.content.ToggleTexts
import app.ui.content.UiConfig
import app.ui.content.VendorsTabContent

import buttons.CardNumberGroups

import com.usercentrics.sdk.models.settings.ServicesIdStrategy
import com.usercentrics.sdk.models.settings.a_2
import com.usercentrics.sdk.models.settings.c_2
import com.usercentrics.sdk.models.settings.d_2
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import com.usercentrics.sdk.v2.translation.data.LegalBasisLocalization

import footer.PoweredByLabel

import layers.LayerParts
import app.core.SyncHolder

import layout.LayoutType
import layout.LogoType
import layout.TextAlign

import storage.StorageInfo
import storage.StorageInfoMapper

import strings.LabelSet

import app.consent4.ConsentEventType
import app.consent4.ConsentMappers
import app.consent4.VendorProps
import tcf.VendorSortOrder

import util.CouponCodeMapper

/**
 * Keeps no state of its own apart from the two factories; parameters without val reach build only
 * through those factories.
 */
internal class ConsentLayoutBuilder(
    val labels: LabelSet,
    val customization: CustomizationSettings,
    tcfData: TCFData,
    val settings: UsercentricsSettings,
    localization: LegalBasisLocalization,
    controllerId: String,
    categories: List<UsercentricsCategory>,
    services: List<ConsentService>,
    hideLegitimateInterest: Boolean,
) {
    /**
     * Created once per builder, at construction. build reads the first screen's settings,
     * showToggles, stacks, tcfData, categories and services from it.
     */
    val firstLayerFactory =
        TCFConsentModel(
            settings,
            tcfData,
            customization,
            hideLegitimateInterest,
            categories,
            services,
        )
    /**
     * Receives the full argument set, including labels, localization and controllerId. The second
     * screen needs these for vendor cards and for the controller id entry of the services section.
     */
    val secondLayerFactory =
        LegalBasisBuilder(
            labels,
            customization,
            tcfData,
            settings,
            localization,
            controllerId,
            categories,
            services,
            hideLegitimateInterest,
        )

    /**
     * Builds the first screen completely, then the second screen's header, footer, purposes tab
     * and vendors tab, and returns them with customization and layerTexts. Throws
     * NullPointerException if settings.t or either factory's settings.t is null, and
     * ClassCastException if labels.layerParts or its parts have other types.
     */
    fun build(): UiConfig {
        val tcf2Settings = settings.t!!
        // Four fields of the TCF block go in the order q, r, t, s, which is not alphabetical;
        // SyncHolder's parameter order gives them their meaning, so keep it.
        val syncHolder = SyncHolder(tcf2Settings.q, tcf2Settings.r, tcf2Settings.t, tcf2Settings.s)
        // Unchecked casts: layerParts must be a LayerParts whose first, second and third are
        // GeneralTexts, ToggleTexts and CardTexts, or the lines below throw.
        val layerParts = labels.layerParts as LayerParts
        val layerTexts =
            LayerTexts(
                layerParts.first as GeneralTexts,
                layerParts.second as ToggleTexts,
                syncHolder,
                layerParts.third as CardTexts,
            )

        // First layer
        val firstLayerSettings = firstLayerFactory.settings
        // Falls back to SHEET when either t or its x is null, but the next line still requires t
        // to be non-null.
        val layoutType = firstLayerSettings.t?.x ?: LayoutType.SHEET
        val firstLayerTcf = firstLayerSettings.t!!
        val manageSettingsLabel = firstLayerTcf.t
        val showToggles = firstLayerFactory.showToggles
        // The manage-settings label ends up in exactly one place. With toggles shown it becomes a
        // link here; without them it becomes the more button in the footer further down.
        val manageSettingsLink =
            if (showToggles) {
                ConsentLink(manageSettingsLabel, null, LinkType.MANAGE_SETTINGS, ConsentEventType.MORE_INFORMATION_LINK)
            } else {
                null
            }
        val vendorListLink = ConsentLink(firstLayerTcf.u, null, LinkType.VENDOR_LIST, ConsentEventType.MORE_INFORMATION_LINK)
        val firstLayerLabels = firstLayerSettings.a
        val privacyPolicyLink = ConsentLink.fromUrl(ConsentEventType.PRIVACY_POLICY_LINK, firstLayerLabels.D, firstLayerSettings.f)
        val imprintLink = ConsentLink.fromUrl(ConsentEventType.IMPRINT_LINK, firstLayerLabels.C, firstLayerSettings.e)
        // Only manageSettingsLink can be null here, so listOfNotNull drops just that one.
        // isInvalid then removes any link that fails its check, and the order is privacy policy,
        // imprint, manage settings, vendor list.
        val linkList =
            listOfNotNull(privacyPolicyLink, imprintLink, manageSettingsLink, vendorListLink)
                .filter { !it.isInvalid() }

        // Joins up to three optional texts, U, V and X, with single spaces; each is trimmed and
        // passed through CouponCodeMapper.toHtmlText. The description follows after a double line
        // break. A separator is added only when something precedes it, so with only V and the
        // description set the result is V, then <br><br>, then the description, with no leading
        // space.
        val messageBuilder = StringBuilder()
        firstLayerTcf.U?.let { CouponCodeMapper.toHtmlText(it.trim()) }?.let { messageBuilder.append(it) }
        firstLayerTcf.V?.let { CouponCodeMapper.toHtmlText(it.trim()) }?.let {
            if (messageBuilder.isNotEmpty()) {
                messageBuilder.append(" ")
            }
            messageBuilder.append(it)
        }
        firstLayerTcf.X?.let { CouponCodeMapper.toHtmlText(it.trim()) }?.let {
            if (messageBuilder.isNotEmpty()) {
                messageBuilder.append(" ")
            }
            messageBuilder.append(it)
        }
        // A null description becomes empty, so the isBlank check below also covers missing text.
        // The description is appended only when A is true.
        val description = firstLayerTcf.B?.trim() ?: ""
        if (firstLayerTcf.A && !description.isBlank()) {
            if (messageBuilder.isNotEmpty()) {
                messageBuilder.append("<br><br>")
            }
            messageBuilder.append(description)
        }

        // The first screen can override alignment through firstLayerSettings.v; the second screen
        // always uses this LEFT default.
        val defaultAlignment = TextAlign.LEFT
        val firstLayer = firstLayerSettings.v
        val alignment = firstLayer?.b ?: defaultAlignment
        // Languages are sorted by label before CouponCodeMapper.hasMultiple decides whether the
        // header gets a language section. When it does not, the header gets null; d is passed as
        // the second PurposeSection argument.
        val firstLayerLanguages = firstLayerSettings.q.map { PurposeLabel(it) }.sortedBy { it.label }
        // The language selection is only offered when the settings allow it
        val firstLayerLanguageSection =
            if (CouponCodeMapper.hasMultiple(firstLayerLanguages)) {
                PurposeSection(firstLayerLanguages, PurposeLabel(firstLayerSettings.d))
            } else {
                null
            }
        // The logo URL is null when u is null.
        val firstLayerLogoUrl = firstLayerSettings.u?.a
        firstLayer?.d?.equals(LogoType.ICON)
        val firstLayerHeader =
            ScreenHeader(
                firstLayerTcf.a,
                null,
                messageBuilder.toString(),
                linkList,
                alignment,
                firstLayerLogoUrl,
                firstLayerLanguageSection,
            )

        // Accept all is always present. With toggles, save replaces the more button. Deny all is
        // left out only when G is exactly true, so a null G still shows it.
        val firstLayerButtons = firstLayerFactory.customization.buttons
        val manageButton = if (showToggles) null else CustomItem(manageSettingsLabel, 5, firstLayerButtons.more)
        val saveButton = if (showToggles) CustomItem(firstLayerTcf.s, 4, firstLayerButtons.save) else null
        val denyAllButton = if (firstLayerTcf.G == true) null else CustomItem(firstLayerTcf.r, 2, firstLayerButtons.denyAll)
        val acceptAllButton = CustomItem(firstLayerTcf.q, 1, firstLayerButtons.acceptAll)
        // moreButton is passed by name. The same CardNumberGroups supplies both the flat button
        // list and the row grouping for the footer.
        val firstLayerButtonLayout = CardNumberGroups(acceptAllButton, denyAllButton, saveButton, moreButton = manageButton)
        // The powered-by label is added only when flag l is set.
        val firstLayerPoweredBy = if (firstLayerSettings.l) PoweredByLabel("Powered by Usercentrics Consent Management") else null
        val firstLayerFooter =
            ConsentCategories(
                firstLayerPoweredBy,
                firstLayerButtonLayout.buttons(),
                firstLayerButtonLayout.buttonRows(),
            )

        // Sections are appended in a fixed order: purposes, special features, categories. Each one
        // is skipped when its source list is empty.
        val firstLayerSections = ArrayList<ToggleChoice>()
        val firstLayerTcfData = firstLayerFactory.tcfData
        val stacks = firstLayerFactory.stacks
        val purposesSection =
            if (firstLayerTcfData.b.isEmpty()) {
                null
            } else {
                // Each purpose is wrapped with d_2 using showToggles. The same wrapped list is
                // passed to every stack item and to createSection.
                val purposes = ConsentMappers.purposeProps(firstLayerTcfData).map { d_2(it, showToggles) }
                // Only stacks with a non-empty d list are used here. The special features section
                // below filters on e instead, so one stack can appear in both sections.
                val stackItems =
                    stacks.value
                        .filter { it.stack.d.isNotEmpty() }
                        .map { firstLayerFactory.createStackItem(it, purposes) }
                firstLayerFactory.createSection(firstLayerTcf.i, purposes, stackItems)
            }
        if (purposesSection != null) {
            firstLayerSections.add(purposesSection)
        }
        val specialFeaturesSection =
            if (firstLayerTcfData.c.isEmpty()) {
                null
            } else {
                val specialFeatures = ConsentMappers.specialFeatureProps(firstLayerTcfData).map { d_2(it, showToggles) }
                val stackItems =
                    stacks.value
                        .filter { it.stack.e.isNotEmpty() }
                        .map { firstLayerFactory.createStackItem(it, specialFeatures) }
                firstLayerFactory.createSection(firstLayerTcf.e, specialFeatures, stackItems)
            }
        if (specialFeaturesSection != null) {
            firstLayerSections.add(specialFeaturesSection)
        }
        val firstLayerCategories = firstLayerFactory.categories
        // Categories appear on the first screen only when Q is false, the factory has categories
        // enabled, and the list is non-empty. Without toggles, the four-argument a_2 overload is
        // called with a trailing 0.
        val categoriesSection =
            if (!firstLayerTcf.Q && firstLayerFactory.categoriesEnabled && firstLayerCategories.isNotEmpty()) {
                val categoryItems =
                    ConsentMappers.categoryProps(firstLayerCategories, firstLayerFactory.services).map {
                        if (!showToggles) {
                            a_2(it, null, null, 0)
                        } else {
                            a_2(it, null, null)
                        }
                    }
                ToggleChoice(firstLayerTcf.g, categoryItems, null)
            } else {
                null
            }
        if (categoriesSection != null) {
            firstLayerSections.add(categoriesSection)
        }
        val firstLayerScreen = ConsentSections(layoutType, firstLayerHeader, firstLayerFooter, firstLayerSections)

        // Second layer
        val secondLayerSettings = secondLayerFactory.settings
        // The second screen's own TCF block, also force-unwrapped.
        val secondLayerTcf = secondLayerSettings.t!!
        val secondLayerLabels = secondLayerSettings.a
        val secondPrivacyPolicyLink = ConsentLink.fromUrl(ConsentEventType.PRIVACY_POLICY_LINK, secondLayerLabels.D, secondLayerSettings.f)
        val secondImprintLink = ConsentLink.fromUrl(ConsentEventType.IMPRINT_LINK, secondLayerLabels.C, secondLayerSettings.e)
        // Holds only privacy policy and imprint links; the manage and vendor-list links exist only
        // on the first screen.
        val secondLinkList = listOf(secondPrivacyPolicyLink, secondImprintLink).filter { !it.isInvalid() }
        // The message is W trimmed, with no HTML conversion, and it is empty when W is null.
        val secondMessage = secondLayerTcf.W?.trim() ?: ""
        val secondLayerLanguages = secondLayerSettings.q.map { PurposeLabel(it) }.sortedBy { it.label }
        val secondLayerLanguageSection =
            if (CouponCodeMapper.hasMultiple(secondLayerLanguages)) {
                PurposeSection(secondLayerLanguages, PurposeLabel(secondLayerSettings.d))
            } else {
                null
            }
        val secondLayerLogoUrl = secondLayerSettings.u?.a
        val secondLayerHeader =
            ScreenHeader(
                secondLayerTcf.b,
                null,
                secondMessage,
                secondLinkList,
                defaultAlignment,
                secondLayerLogoUrl,
                secondLayerLanguageSection,
            )

        val secondLayerButtons = secondLayerFactory.customization.buttons
        // Deny all is hidden when H is true; H is tested directly, unlike the G == true check
        // above. Save is always present, so this footer has two or three buttons.
        val secondDenyAllButton = if (secondLayerTcf.H) null else CustomItem(secondLayerTcf.r, 2, secondLayerButtons.denyAll)
        val secondAcceptAllButton = CustomItem(secondLayerTcf.q, 1, secondLayerButtons.acceptAll)
        val secondSaveButton = CustomItem(secondLayerTcf.s, 4, secondLayerButtons.save)
        val secondLayerButtonLayout = CardNumberGroups(secondAcceptAllButton, secondDenyAllButton, secondSaveButton)
        val secondLayerPoweredBy = if (secondLayerSettings.l) PoweredByLabel("Powered by Usercentrics Consent Management") else null
        val secondLayerFooter =
            ConsentCategories(
                secondLayerPoweredBy,
                secondLayerButtonLayout.buttons(),
                secondLayerButtonLayout.buttonRows(),
            )

        // Purposes tab
        val purposesTabSections = ArrayList<ToggleChoice>()
        // Purposes are wrapped with d_2 using false whatever showToggles is. Each gets a
        // description built from h and i plus its buildDetails result.
        val secondLayerTcfData = secondLayerFactory.tcfData
        val purposeItems: List<a_2> =
            if (secondLayerTcfData.b.isEmpty()) {
                emptyList()
            } else {
                ConsentMappers.purposeProps(secondLayerTcfData)
                    .map { d_2(it, false) }
                    .map { item ->
                        a_2(item, DescriptionContent(arrayOf(item.h, item.i)), secondLayerFactory.buildDetails(item))
                    }
            }
        // Special purposes get null for both middle a_2 arguments and are placed after purposes in
        // the same section. The section exists if either list is non-empty.
        val specialPurposes = secondLayerTcfData.d
        val specialPurposeItems: List<a_2> =
            if (specialPurposes.isEmpty()) {
                emptyList()
            } else {
                specialPurposes.map { specialPurpose ->
                    a_2(
                        ServicesIdStrategy.id(specialPurpose),
                        specialPurpose.d,
                        null,
                        null,
                        DescriptionContent(arrayOf(specialPurpose.a, specialPurpose.b)),
                    )
                }
            }
        val secondPurposesSection =
            if (purposeItems.isEmpty() && specialPurposeItems.isEmpty()) {
                null
            } else {
                ToggleChoice(secondLayerTcf.i, purposeItems + specialPurposeItems, null)
            }
        if (secondPurposesSection != null) {
            purposesTabSections.add(secondPurposesSection)
        }
        // Features are built the same way as special purposes. They share a section with special
        // features, which come after them and are wrapped with d_2 using true.
        val features = secondLayerTcfData.a
        val featureItems: List<a_2> =
            if (features.isEmpty()) {
                emptyList()
            } else {
                features.map { feature ->
                    a_2(
                        ServicesIdStrategy.id(feature),
                        feature.d,
                        null,
                        null,
                        DescriptionContent(arrayOf(feature.a, feature.b)),
                    )
                }
            }
        val specialFeatureItems: List<a_2> =
            if (secondLayerTcfData.c.isEmpty()) {
                emptyList()
            } else {
                ConsentMappers.specialFeatureProps(secondLayerTcfData)
                    .map { d_2(it, true) }
                    .map { item -> a_2(item, DescriptionContent(arrayOf(item.h, item.i)), null) }
            }
        val secondFeaturesSection =
            if (featureItems.isEmpty() && specialFeatureItems.isEmpty()) {
                null
            } else {
                ToggleChoice(secondLayerTcf.e, featureItems + specialFeatureItems, null)
            }
        if (secondFeaturesSection != null) {
            purposesTabSections.add(secondFeaturesSection)
        }
        // When categoriesEnabled is false, both this categories section and the services section
        // in the vendors tab are hidden.
        val hideCategories = !secondLayerFactory.categoriesEnabled
        val secondLayerServices = secondLayerFactory.services
        val secondCategoriesSection =
            if (hideCategories) {
                null
            } else {
                // Even with categories enabled, an empty category list produces no section.
                val secondLayerCategories = secondLayerFactory.categories
                val categoryItems: List<a_2> =
                    if (secondLayerCategories.isEmpty()) {
                        emptyList()
                    } else {
                        // Each category carries its services as a ServicesListContent of c_2
                        // entries, with category.category.c as the third a_2 argument.
                        ConsentMappers.categoryProps(secondLayerCategories, secondLayerServices).map { category ->
                            val serviceDetails = category.services.map { c_2(it) }
                            a_2(category, ServicesListContent(serviceDetails), category.category.c)
                        }
                    }
                if (categoryItems.isNotEmpty()) {
                    ToggleChoice(secondLayerTcf.g, categoryItems, null)
                } else {
                    null
                }
            }
        if (secondCategoriesSection != null) {
            purposesTabSections.add(secondCategoriesSection)
        }
        // The purposes tab holds zero to three sections and is created even when all of them are
        // absent.
        val purposesTab = SecondLayerTab(secondLayerTcf.c, PurposesTabContent(purposesTabSections))

        // Vendors tab
        val vendorsTabSections = ArrayList<ToggleChoice>()
        val vendors = secondLayerTcfData.f
        val secondLayerLabelSet = secondLayerFactory.labels
        val vendorsSection =
            if (vendors.isEmpty()) {
                null
            } else {
                // Vendors are ordered by CouponCodeMapper.sortedByOrder with VendorSortOrder
                // before mapping. A missing a defaults to false and a missing e defaults to true.
                val vendorProps =
                    CouponCodeMapper.sortedByOrder(vendors, VendorSortOrder).map { vendor ->
                        VendorProps(vendor.a ?: false, vendor.e ?: true, vendor)
                    }
                // Each vendor becomes a VendorCardData, and its detail entries are collected in a
                // fixed order. Entries that are null, such as an absent note or privacy link, are
                // dropped by listOfNotNull.
                val vendorItems =
                    vendorProps
                        .map { VendorCardData(it, secondLayerSettings, secondLayerLabelSet) }
                        .map { card ->
                            val item = card.item
                            val cardSettings = card.settings
                            val noteTitle = cardSettings.a.l
                            val cardLabels = card.labels
                            val vendorNote = cardLabels.vendorNote
                            // The note entry needs u to be exactly true and both the note title
                            // and the vendor note to be non-blank.
                            val hasNote = !noteTitle.isBlank() && !vendorNote.isBlank()
                            val vendor = card.vendor
                            val noteEntry =
                                if (vendor.u == true && hasNote) {
                                    DetailEntry(noteTitle, TextContent(vendorNote))
                                } else {
                                    null
                                }
                            val privacyPolicyUrl = vendor.h
                            val privacyPolicyEntry =
                                if (privacyPolicyUrl.isBlank()) {
                                    null
                                } else {
                                    DetailEntry(cardSettings.a.D, LinkContent(privacyPolicyUrl))
                                }
                            // o is widened to Long, and a null o stays null. The storage labels
                            // cast throws if storageLabels is of another type.
                            val storageInfo =
                                StorageInfo(
                                    vendor.o?.toLong(),
                                    vendor.p,
                                    vendor.q,
                                    vendor.r,
                                    vendor.s,
                                    vendor.t,
                                    cardLabels.storageLabels as StorageLabels,
                                )
                            val entries =
                                listOfNotNull(
                                    card.purposesEntry,
                                    card.legitimateInterestEntry,
                                    card.specialPurposesEntry,
                                    card.featuresEntry,
                                    card.specialFeaturesEntry,
                                    noteEntry,
                                    privacyPolicyEntry,
                                    StorageInfoMapper(storageInfo, false).toEntry(),
                                )
                            // item.a goes to c_2 with a null middle argument, and the collected
                            // entries go last.
                            val details = c_2(item.a, null, entries)
                            a_2(item, ServiceContent(details), secondLayerFactory.buildDetails(item))
                        }
                ToggleChoice(secondLayerTcf.f, vendorItems, null)
            }
        if (vendorsSection != null) {
            vendorsTabSections.add(vendorsSection)
        }
        // Needs categories enabled and at least one service. This is the only section given a
        // ControllerIdContent, built from localization.a.f and the controller id.
        val servicesSection =
            if (hideCategories || secondLayerServices.isEmpty()) {
                null
            } else {
                val serviceItems =
                    secondLayerServices.map { service ->
                        val storageInfo =
                            StorageInfo(
                                service.cookieMaxAgeSeconds,
                                service.usesNonCookieAccess,
                                service.deviceStorageDisclosureUrl,
                                service.deviceStorage,
                                true,
                                null,
                                secondLayerLabelSet.storageLabels as StorageLabels,
                            )
                        // The mapper gets true here and false for vendors.
                        val entry = StorageInfoMapper(storageInfo, true).toEntry()
                        val details = ServiceContent(c_2(service, entry))
                        // The toggle is built from the service's isEssential flag and its current
                        // consent status.
                        a_2(service, ServiceToggle(service.isEssential, service.consent.status), details)
                    }
                val controllerIdContent =
                    ControllerIdContent(secondLayerFactory.localization.a.f, secondLayerFactory.controllerId)
                ToggleChoice(secondLayerTcf.h, serviceItems, controllerIdContent)
            }
        if (servicesSection != null) {
            vendorsTabSections.add(servicesSection)
        }
        // The vendors tab holds zero, one or two sections, vendors before services, and is always
        // created.
        val vendorsTab = SecondLayerTab(secondLayerTcf.d, VendorsTabContent(vendorsTabSections))

        // Tab order is fixed: purposes first, vendors second.
        val secondLayer = LayerParts(secondLayerHeader, secondLayerFooter, listOf(purposesTab, vendorsTab))

        // Returns the constructor's customization rather than either factory's customization.
        return UiConfig(customization, layerTexts, firstLayerScreen, secondLayer)
    }
}

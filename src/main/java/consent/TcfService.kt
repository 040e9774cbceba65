/*
 * Holds an IAB TCF consent model, edits it from accept, deny and per-item choices, and encodes it
 * into a stored TC string plus IAB key values. loadGvl has to run first: it creates the model,
 * starts the vendor list fetch and decodes any stored string into it, and most other methods
 * unwrap the model or settings with !!. The accept, deny and choice methods refresh storageVendors
 * and end in updateTcString, which clears the vendor and purpose caches and tcfData, then
 * dispatches encoding, saving and a rebuild of tcfData. getVendors and buildTcfData refill those
 * caches lazily, and mergeUserDecisions reads them as defaults.
 */
package consent

import actions.ConsentAction
import bits.BitLength
import app.consent4.RunCallbackAction
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.services.deviceStorage.models.StorageTCF
import com.usercentrics.sdk.services.deviceStorage.models.StorageVendor
import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature
import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialPurpose
import com.usercentrics.sdk.services.tcf.interfaces.TCFStack
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendorRestriction
import com.usercentrics.sdk.v2.settings.data.TCF2Settings
import consents.ConsentEventService
import tcf.decision.TCFConsentDecision
import tcf.decision.TCFDecisionWithLegitimateInterest
import tcf.decision.TCFLegitimateInterestDecision
import tcf.decision.TCFUserDecisionOnPurpose
import tcf.decision.TCFUserDecisionOnSpecialFeature
import tcf.decision.TCFUserDecisionOnVendor
import tcf.decision.TCFUserDecisions
import app.devicestorage.DeviceStorage
import dispatch.Dispatcher
import encoder.Base64Url
import encoder.FieldSequence
import encoder.PreEncoder
import encoding.BitCodec
import tcf.encoding.BooleanBits
import encoding.LanguageBits
import tcf.encoding.NumberBits
import tcf.encoding.NumberFieldParser
import encoding.RestrictionBits
import tcf.encoding.RestrictionMap
import encoding.VendorVectorBits
import errors.EncodingException
import gvldeclarations.StorageVendorNamed
import interop.toStorageVendor
import interop.toStorageVendorMap
import launcher.ScopeLauncher
import location.LocationService
import logging.Logger
import sequence.SequenceVersionMapType
import settings.SettingsService
import settingsmodels.ServiceType
import setup.InitCallback
import tcfcore.ConsentLanguages
import tcfcore.RangeEntry
import tcfcore.RangeSection
import tcfcore.RestrictionType
import tcfcore.SegmentIds
import tcfcore.SegmentType
import consent.tcf.model.DecodedValue
import tcmodel.StringOrNumber
import consent.tcf.model.TcModel
import consent.tcf.model.TcStringDecoder
import consent.tcf.model.VendorListHandler
import consent.tcf.model.VendorListStore
import threading.ThreadChecker
import time.ConsentStringBuilder

internal class TcfService(
    private val logger: Logger,
    private val settingsService: SettingsService,
    private val storage: DeviceStorage,
    private val consentsService: ConsentEventService,
    private val locationService: LocationService,
    private val scopeLauncher: ScopeLauncher,
    private val dispatcher: Dispatcher,
) : TcfFacade {
    /**
     * Created empty in loadGvl and then swapped for the model returned by TcStringDecoder when a
     * stored TC string decodes; it stays null until loadGvl runs, so methods that unwrap it with
     * !! fail before that.
     */
    var tcModel: TcModel? = null
    /**
     * Built lazily by buildTcfData through getTcfData; updateTcString sets it back to null so the
     * next read reflects the new choices.
     */
    var tcfData: TCFData? = null
    /**
     * Filled by getVendors and reused until updateTcString clears it; mergeUserDecisions reads it
     * as the default vendor decisions.
     */
    val vendorCache: ArrayList<TCFVendor> = arrayListOf()
    /**
     * Filled by buildTcfData only while empty and cleared by updateTcString; mergeUserDecisions
     * uses it as the default purpose decisions, so it holds nothing until buildTcfData has run.
     */
    val purposeCache: ArrayList<TCFPurpose> = arrayListOf()
    /**
     * Keyed by vendor id and replaced as a whole by updateStorageVendors; it is saved alongside
     * the TC string, read by isReady and isInitialized, and its entries decide whether
     * legitimate-interest states are reported or left null.
     */
    val storageVendors: LinkedHashMap<Int, StorageVendor> = linkedMapOf()

    override fun isEnabled(): Boolean {
        val tcfSettings = getTcfSettings()
        // Missing settings count as L being false.
        val isTcfOnly = tcfSettings?.L ?: false

        val isInEuRegion = locationService.getLocation().isInEU()

        // When L is true the result follows the EU check, otherwise it is true whatever the
        // location; the location lookup runs in both cases.
        return if (isTcfOnly) {
            isInEuRegion
        } else {
            true
        }
    }

    override fun getTcfData(): TCFData {
        ThreadChecker.checkMainThread()

        // Built on first access and again after updateTcString has reset it; the !! below relies
        // on buildTcfData assigning tcfData whenever it returns normally.
        if (this.tcfData == null) {
            buildTcfData()
        }

        return this.tcfData!!
    }

    override fun isReady(): Boolean {
        // Throws when the settings are missing.
        val settings = getTcfSettings()!!
        // With S false the answer is false; otherwise the result is the negation of "every active
        // vendor is fully stored".
        return if (!settings.S) {
            false
        } else {
            val vendors = this.getActiveVendors()
            // Example: an active vendor with no storageVendors entry makes the all check false, so
            // the method returns true; with no active vendors the all check is vacuously true and
            // the method returns false.
            !vendors.all { vendor ->
                val storageVendor = this.storageVendors[vendor.d] ?: return@all false
                // The current vendor is converted to the storage form so its a, b and c lists can
                // be compared with the stored ones; extra stored ids do not matter, only ids
                // missing from storage.
                val vendorResources = vendor.toStorageVendor()

                storageVendor.a.containsAll(vendorResources.a) &&
                    storageVendor.b.containsAll(vendorResources.b) &&
                    storageVendor.c.containsAll(vendorResources.c)
            }
        }
    }

    override fun loadGvl(
        callback: InitCallback,
        onFailure: (UsercentricsException) -> Unit,
    ) {
        val tcfSettings = getTcfSettings()
        // Without settings the failure callback fires, no model is created and tcModel keeps
        // whatever it held.
        if (tcfSettings == null) {
            onFailure.invoke(UsercentricsException("TCF Options are empty", IllegalStateException()))
            return
        }

        // Read before the model is replaced so a string saved earlier can be applied to the new
        // model.
        val tcString = storage.getTcfStorage().a

        val handler = GvlFetchCallback(this, onFailure, tcfSettings, callback)
        val storeModel = VendorListStore(scopeLauncher)
        // A new model is created on each call, so any earlier in-memory choices are discarded
        // here.
        tcModel = TcModel(storeModel)

        val vendorListHandler = VendorListHandler(storeModel, handler)
        // The fetch is started before the stored string is decoded; its outcome reaches
        // GvlFetchCallback, which receives this service, the settings and both callbacks.
        storeModel.repository.fetchVendorList(2, vendorListHandler, onFailure)

        // A previously stored TC string is decoded into the fresh model
        if (!tcString.isNullOrBlank()) {
            // On a decode failure tcModel keeps the fresh undecoded model and the error is only
            // logged, so loading carries on with empty choices.
            runCatching {
                tcModel = TcStringDecoder.decode(tcString, tcModel!!)
            }.onFailure { e ->
                logger.error("Usercentrics: Unable to init TCF", e)
            }
        }

        // These settings values are written after decoding, so they override whatever the stored
        // string held.
        tcModel?.let { model ->
            model.setCmpId(StringOrNumber.Int(tcfSettings.y))
            model.setCmpVersion(StringOrNumber.Int(tcfSettings.z))
            // Service specific exactly when N equals ServiceType.SERVICE.
            model.isServiceSpecific = tcfSettings.N == ServiceType.SERVICE
            model.setPublisherCountryCode(tcfSettings.I)
            model.purposeOneTreatment = tcfSettings.J
        }
    }

    override fun updateSettings(
        language: String,
        callbackAction: RunCallbackAction?,
        onError: (UsercentricsException) -> Unit,
    ) {
        // The language is normalised by resolveLanguage first, and LanguageChangedCallback
        // receives the optional callbackAction for when the vendor list has switched language.
        resetGvl(
            language = resolveLanguage(language),
            onSuccess = LanguageChangedCallback(this, callbackAction),
            onError = onError,
        )
    }

    override fun acceptAllDisclosed(owner: UiLayer) {
        // Any exception, including a missing model or settings, is only logged, and the model may
        // be left partly updated.
        runCatching {
            val tcModel = this.tcModel!!
            val disclosedPurposeIds = mutableSetOf<Int>()
            val purposesConsentAll = arrayListOf<Int>()
            val specialPurposesConsentAll = arrayListOf<Int>()
            val vendorsConsentAll = arrayListOf<Int>()
            val purposesLegalIntAll = mutableSetOf<Int>()

            val vendors = getVendors()
            // Vendors in ExcludedVendors.ids get no consent and no legitimate interest and add no
            // purposes.
            val excludedVendorIds = ExcludedVendors.ids
            vendors.forEach { vendor ->
                if (excludedVendorIds.contains(vendor.d)) return@forEach

                // A vendor with a non-empty i list gets vendor consent and contributes those
                // purpose ids; one with an empty list has its vendor consent unset instead.
                if (vendor.i.isNotEmpty()) {
                    purposesConsentAll.add(vendor.d)
                    disclosedPurposeIds.addAll(vendor.i.map { it.a })
                } else {
                    specialPurposesConsentAll.add(vendor.d)
                }

                // Every non-excluded vendor gets legitimate interest, and its f ids are granted as
                // purpose legitimate interests.
                vendorsConsentAll.add(vendor.d)
                purposesLegalIntAll.addAll(vendor.f.map { it.a })
            }

            val tcfSettings = getTcfSettings()!!
            // Storage vendors are taken from all vendors, excluded ones included, so they also
            // land in storageVendors and, unless N is SERVICE, in vendorsDisclosed.
            updateStorageVendors(settings = tcfSettings, map = vendors.toStorageVendorMap())

            // Update model
            tcModel.vendorConsents.setAll(purposesConsentAll)
            tcModel.vendorConsents.unsetAll(specialPurposesConsentAll)
            tcModel.vendorLegitimateInterests.setAll(vendorsConsentAll)
            tcModel.vendorLegitimateInterests.unsetAll(arrayListOf())

            tcModel.purposeConsents.setAll(disclosedPurposeIds.toList())
            tcModel.purposeLegitimateInterests.setAll(purposesLegalIntAll.toList())

            val settings = getTcfSettings()!!
            // When F is set, the legitimate-interest grants made above are cleared again right
            // after being set, leaving both sets empty.
            if (settings.F) {
                tcModel.vendorLegitimateInterests.entries.clear()
                tcModel.purposeLegitimateInterests.entries.clear()
            }
            // Every special feature from getFeatureIds is opted in.
            tcModel.specialFeatureOptins.setAll(getFeatureIds())

            // Runs last so the encoded string reflects every change above.
            updateTcString(owner)
        }.onFailure { exception ->
            logger.error("Something went wrong with TCF acceptAllDisclosed method: $exception", exception)
        }
    }

    override fun updateChoices(
        consentsObject: TCFUserDecisions,
        owner: UiLayer,
    ) {
        runCatching {
            // Read once here for the F check made after the choices are applied.
            val tcfSettings = getTcfSettings()!!

            // mergeUserDecisions always returns purpose and vendor lists, possibly empty, so the
            // purpose and vendor branches below run on every call and only special features can be
            // skipped.
            val decisions = mergeUserDecisions(consentsObject)
            val purposeDecisions = decisions.purposes
            if (purposeDecisions != null) {
                applyPurposeChoices(purposeDecisions)
            }
            val specialFeatureDecisions = decisions.specialFeatures
            if (specialFeatureDecisions != null) {
                applySpecialFeatureChoices(specialFeatureDecisions)
            }
            val vendorDecisions = decisions.vendors
            if (vendorDecisions != null) {
                applyVendorChoices(vendorDecisions)
            }

            val tcfSettings2 = getTcfSettings()!!
            // storageVendors is replaced from getVendors, which returns the cached list whenever
            // vendorCache is filled.
            updateStorageVendors(settings = tcfSettings2, map = getVendors().toStorageVendorMap())

            // When F is set, all vendor and purpose legitimate-interest bits are cleared,
            // overriding any legitimate-interest choice applied above.
            if (tcfSettings.F) {
                this.tcModel!!.vendorLegitimateInterests.entries.clear()
                this.tcModel!!.purposeLegitimateInterests.entries.clear()
            }

            if (purposeDecisions != null || specialFeatureDecisions != null || vendorDecisions != null) {
                updateTcString(owner)
            }
        }.onFailure { exception ->
            logger.error("Something went wrong with TCF updateChoices method: $exception", exception)
        }
    }

    override fun denyAllDisclosed(owner: UiLayer) {
        runCatching {
            val tcModel = this.tcModel!!

            // Vendor consents and legitimate interests are cleared outright, while purposes and
            // special features are only unset for the ids this service gathers.
            tcModel.vendorConsents.entries.clear()
            tcModel.vendorLegitimateInterests.entries.clear()
            tcModel.purposeConsents.unsetAll(collectPurposeIds())
            tcModel.purposeLegitimateInterests.unsetAll(collectPurposeIds())
            tcModel.specialFeatureOptins.unsetAll(getFeatureIds())

            val tcfSettings = getTcfSettings()!!
            // storageVendors still receives every vendor after a deny.
            updateStorageVendors(settings = tcfSettings, map = getVendors().toStorageVendorMap())

            updateTcString(owner)
        }.onFailure { exception ->
            logger.error("Something went wrong with TCF denyAllDisclosed method: $exception", exception)
        }
    }

    override fun isInitialized(): Boolean {
        val tcfSettings = getTcfSettings()!!
        // T false gives false; otherwise the result is true when at least one active vendor id has
        // no storageVendors entry. Example: active ids 4 and 9 with only 4 stored give true, with
        // both stored false.
        return if (!tcfSettings.T) {
            false
        } else {
            val vendorIds = this.getActiveVendors().map { it.d }
            !vendorIds.all {
                this.storageVendors.keys.contains(it)
            }
        }
    }

    override fun isAccepted(): Boolean {
        var tcfSettings = getTcfSettings()!!
        // When R is set the stored TCF data is cleared; the result is R read again from the
        // settings, so with R false the method returns false and leaves storage untouched.
        if (tcfSettings.R) {
            storage.clearTcfStorage()
        }

        tcfSettings = getTcfSettings()!!
        return tcfSettings.R
    }

    fun mergeUserDecisions(userDecisions: TCFUserDecisions): TCFUserDecisions {
        // Missing purpose or vendor decisions count as empty lists, so every cached entry then
        // keeps its default.
        val purposeDecisions: List<TCFUserDecisionOnPurpose> = userDecisions.purposes ?: emptyList()
        val vendorDecisions: List<TCFUserDecisionOnVendor> = userDecisions.vendors ?: emptyList()

        // On update choices we have to return ALL the decisions
        // we need to merge the once that are missing with the once in cache
        // either with the user choice or default value
        val mergedPurposeDecisions = mergeDecisions(purposeCache, purposeDecisions)
        val mergedVendorDecisions = mergeDecisions(vendorCache, vendorDecisions)
        // Special feature decisions pass through unchanged, as there is no special-feature cache
        // to merge them with.
        val out =
            TCFUserDecisions(
                mergedPurposeDecisions.map {
                    // Merged decisions are turned back into purpose and vendor decisions with the
                    // same consent, id and legitimate-interest values.
                    TCFUserDecisionOnPurpose(it.consent, it.id, it.legitimateInterestConsent)
                },
                userDecisions.specialFeatures,
                mergedVendorDecisions.map {
                    TCFUserDecisionOnVendor(it.consent, it.id, it.legitimateInterestConsent)
                },
            )
        return out
    }

    fun collectPurposeIds(): List<Int> {
        val purposeIds = arrayListOf<Int>()
        val legInt = arrayListOf<Int>()

        // Purpose ids come from each vendor's i and f lists.
        getVendors().forEach { vendor ->
            purposeIds.addAll(vendor.i.map { it.a })
            purposeIds.addAll(vendor.f.map { it.a })
        }

        // Stack d ids are added too, so a purpose named only by a selected stack is still
        // included.
        getStacks().forEach { stack ->
            legInt.addAll(stack.d)
        }

        val combinedPurposeLegIntArray =
            arrayListOf<Int>().apply {
                addAll(purposeIds)
                addAll(legInt)
            }
        // distinct keeps first occurrences, so vendor ids come before stack-only ids. Example:
        // vendor ids [2, 3] and stack ids [3, 7] give [2, 3, 7].
        val filteredPurposeLegIntIds = combinedPurposeLegIntArray.distinct()

        val tcfSettings = getTcfSettings()!!
        return if (tcfSettings.J) {
            // Purpose 1 is left out when the flag is set
            filteredPurposeLegIntIds.filter { it != 1 }
        } else {
            filteredPurposeLegIntIds
        }
    }

    fun buildTcfData() {
        ThreadChecker.checkMainThread()

        val featureIds = arrayListOf<Int>()

        getVendors().forEach { vendor ->
            vendor.b.forEach { feature ->
                featureIds.add(feature.a)
            }
        }

        val filteredFeatureIds = featureIds.distinct()
        val features =
            filteredFeatureIds.mapNotNull {
                // Ids the vendor list does not know are dropped; with no model or vendor list the
                // feature list is empty.
                val feature = tcModel?.gvl?.features?.get(it.toString()) ?: return@mapNotNull null
                TCFFeature(feature.a, feature.b, feature.c, feature.d)
            }.sortedBy { it.c }

        // Purposes are rebuilt only while the cache is empty, so the states shown in tcfData stay
        // as cached until updateTcString clears purposeCache.
        if (purposeCache.isEmpty()) {
            val purposeIds = collectPurposeIds()
            val stacks = getStacks()
            val vendors = getVendors()
            val settings = getTcfSettings()!!
            // Legitimate-interest and consent purpose ids from the vendors' f and i lists, used
            // for the two flags near the end of each purpose.
            val legIntPurposeIds = vendors.flatMap { vendor -> vendor.f.map { it.a } }.distinct().toMutableList()
            val consentPurposeIds = vendors.flatMap { vendor -> vendor.i.map { it.a } }.distinct().toMutableList()
            val purposes =
                purposeIds.mapNotNull { purposesId ->
                    val purpose = tcModel?.gvl?.purposes?.get(purposesId.toString())
                    // The first selected stack listing the purpose decides both the stack flag and
                    // the stack value passed last.
                    val stack = stacks.firstOrNull { it.d.contains(purposesId) }
                    if (purpose == null) return@mapNotNull null
                    TCFPurpose(
                        purpose.a,
                        purpose.b,
                        purpose.c,
                        purpose.d,
                        tcModel?.purposeConsents?.has(purposesId),
                        stack != null,
                        if (this.storageVendors.isNotEmpty()) {
                            // The purpose legitimate-interest state is null until storageVendors
                            // holds at least one entry.
                            tcModel?.purposeLegitimateInterests?.has(
                                purposesId,
                            )
                        } else {
                            null
                        },
                        consentPurposeIds.contains(purposesId) && settings.a(),
                        purpose.c != 1 && legIntPurposeIds.contains(purposesId) && settings.a() && !settings.F,
                        stack?.b,
                    )
                }

            purposeCache.apply {
                clear()
                addAll(purposes.sortedBy { it.c })
            }
        }

        // toMutableList copies the cache, so later clears of purposeCache do not change the list
        // held by tcfData.
        val purposeOut = purposeCache.toMutableList()

        val receivedFeatureIds = getFeatureIds()
        val stacks = getStacks()
        val settings = getTcfSettings()!!
        // Special features come from getFeatureIds, which already leaves out the O ids; each gets
        // its opt-in bit, whether a selected stack lists it, that stack's b value and
        // settings.a().
        val specialFeatureOut =
            receivedFeatureIds
                .mapNotNull { featureId ->
                    val feature = tcModel?.gvl?.specialFeatures?.get(featureId.toString())
                    val stack = stacks.firstOrNull { it.e.contains(featureId) }
                    if (feature == null) return@mapNotNull null
                    TCFSpecialFeature(
                        feature.a,
                        feature.b,
                        feature.c,
                        feature.d,
                        tcModel?.specialFeatureOptins?.has(featureId),
                        stack != null,
                        stack?.b,
                        settings.a(),
                    )
                }.sortedBy { it.c }

        // Special purpose ids come from each vendor's l list, deduplicated, then looked up in the
        // vendor list; unknown ids are dropped.
        val specialPurposeIds = arrayListOf<Int>()
        getVendors().forEach { vendor ->
            vendor.l.forEach { specialPurpose ->
                specialPurposeIds.add(specialPurpose.a)
            }
        }
        val specialPurposeUnique = specialPurposeIds.distinct()
        val specialPurposeOut =
            specialPurposeUnique
                .mapNotNull { specialPurposId ->
                    val specialPurpose =
                        tcModel?.gvl?.specialPurposes?.get(specialPurposId.toString()) ?: return@mapNotNull null
                    TCFSpecialPurpose(
                        specialPurpose.a,
                        specialPurpose.b,
                        specialPurpose.c,
                        specialPurpose.d,
                    )
                }.sortedBy { it.c }

        // Stacks are ordered by b and vendors by d before going into tcfData.
        val stackOut = getStacks().sortedBy { it.b }
        val vendorOut = getVendors().sortedBy { it.d }

        // The stored string is used as is, so while an update is pending it is the previously
        // saved string until the task saves the new one and rebuilds tcfData.
        val tcString = storage.getTcfStorage().a

        this.tcfData =
            TCFData(
                features,
                purposeOut,
                specialFeatureOut,
                specialPurposeOut,
                stackOut,
                vendorOut,
                tcString,
            )
    }

    fun updateTcString(owner: UiLayer) {
        // The owner's value is written as the consent screen number.
        tcModel?.setConsentScreen(StringOrNumber.Int(owner.value))

        tcModel?.lastUpdated = ConsentStringBuilder().atStartOfDay().toEpochMillis()

        // Caches and tcfData are dropped before the task runs, so getVendors, buildTcfData and
        // mergeUserDecisions rebuild from the changed model.
        vendorCache.clear()
        purposeCache.clear()
        tcfData = null

        val task =
            dispatcher.dispatch {
                val tcModel = this@TcfService.tcModel!!
                // Encoding works on the PreEncoder output, not on tcModel directly.
                val preparedModel = PreEncoder.process(tcModel)

                // Segments to encode depend on the model version
                val versionOneSegments = SequenceVersionMapType.SegmentSequence(listOf(SegmentType.CORE))
                var versionTwoSegments = SequenceVersionMapType.SegmentSequence(listOf(SegmentType.CORE))
                // Version 2 adds PUBLISHER_TC after CORE for service-specific models and
                // VENDORS_DISCLOSED otherwise; version 1 stays CORE only.
                if (preparedModel.version == 2) {
                    versionTwoSegments =
                        if (preparedModel.isServiceSpecific) {
                            SequenceVersionMapType.SegmentSequence(versionTwoSegments.segments + SegmentType.PUBLISHER_TC)
                        } else {
                            SequenceVersionMapType.SegmentSequence(versionTwoSegments.segments + SegmentType.VENDORS_DISCLOSED)
                        }
                }
                var segmentTypeList: List<SegmentType> = emptyList()
                // Any other version leaves the list empty, so tcString stays empty and that empty
                // string is what gets saved.
                when (preparedModel.version) {
                    1 -> segmentTypeList = versionOneSegments.segments
                    2 -> segmentTypeList = versionTwoSegments.segments
                }

                var tcString = ""
                segmentTypeList.forEachIndexed { index, segmentType ->
                    val separator = if (index < segmentTypeList.size - 1) "." else ""
                    val prefix = tcString
                    // Keys come from FieldSequence, the flat version-one list or this segment's
                    // list in version two; a failed cast, or a non-core segment in version one,
                    // becomes an EncodingException.
                    val keys: List<String>? =
                        try {
                            when (preparedModel.version) {
                                1 -> {
                                    if (segmentType != SegmentType.CORE) {
                                        throw EncodingException(
                                            "Unable to encode version ${preparedModel.version}, segment: $segmentType",
                                        )
                                    }
                                    (FieldSequence.instance.versionOne as SequenceVersionMapType.SVMItem).fields
                                }

                                2 -> {
                                    (FieldSequence.instance.versionTwo as SequenceVersionMapType.SVMItemMap)
                                        .fieldsBySegment[segmentType]
                                }

                                else -> null
                            }
                        } catch (e: Throwable) {
                            throw EncodingException(
                                "Unable to encode version ${preparedModel.version}, segment: $segmentType",
                            )
                        }

                    // Segments other than the core one start with their segment type
                    var bitField =
                        if (segmentType != SegmentType.CORE) {
                            val segmentKey =
                                SegmentIds.keyBySegment[segmentType]
                                    ?: throw EncodingException("Unable to find segment key for $segmentType")
                            // The segment key is written with the bit length registered for
                            // "segmentType"; a missing length fails the !! and ends the encoding.
                            val segmentTypeLength = BitLength.forField("segmentType")?.length
                            NumberFieldParser.encode(StringOrNumber.Int(segmentKey), segmentTypeLength!!)
                        } else {
                            ""
                        }

                    // With null keys only the segment prefix is encoded for this segment.
                    keys?.forEach { key ->
                        val value = preparedModel.getFieldValue(key)
                        val bitLength = BitLength.forField(key)
                        // Field width comes from BitLength; fields without one take the model's
                        // custom purpose count when FieldSequence says they depend on it, else 0.
                        // A String count is parsed with toInt, so a non-numeric value throws.
                        val numBits: Int =
                            if (bitLength == null) {
                                if (FieldSequence.dependsOnNumCustomPurposes(key)) {
                                    when (val numCustomPurposes = preparedModel.getNumCustomPurposes()) {
                                        is StringOrNumber.String -> numCustomPurposes.value.toInt()
                                        is StringOrNumber.Int -> numCustomPurposes.value
                                    }
                                } else {
                                    0
                                }
                            } else {
                                bitLength.length
                            }
                        try {
                            // Field bits are appended in key order; each value must have the
                            // DecodedValue subtype its branch casts to, otherwise the cast fails
                            // and is rethrown as EncodingException.
                            bitField +=
                                when (key) {
                                    "vendorConsents", "vendorLegitimateInterests", "vendorsDisclosed", "vendorsAllowed" -> {
                                        // Vendor vectors are encoded without numBits, so their
                                        // width is decided by VendorVectorBits.
                                        VendorVectorBits.encode((value as DecodedValue.VectorValue).value)
                                    }

                                    "cmpId", "cmpVersion", "consentScreen", "policyVersion", "vendorListVersion" -> {
                                        val number = (value as DecodedValue.NumberValue).value as StringOrNumber.Int
                                        NumberFieldParser.encode(StringOrNumber.Int(number.value), numBits)
                                    }

                                    "numCustomPurposes", "version" -> {
                                        NumberFieldParser.encode(
                                            StringOrNumber.Int((value as DecodedValue.IntValue).value),
                                            numBits,
                                        )
                                    }

                                    "segmentType" -> {
                                        NumberFieldParser.encode((value as DecodedValue.NumberValue).value, numBits)
                                    }

                                    "purposeConsents", "purposeLegitimateInterests", "specialFeatureOptins",
                                    "publisherConsents", "publisherLegitimateInterests", "publisherCustomConsents",
                                    "publisherCustomLegitimateInterests",
                                    -> {
                                        BitCodec.encode((value as DecodedValue.VectorValue).value, numBits)
                                    }

                                    "publisherCountryCode", "consentLanguage" -> {
                                        LanguageBits.encode(numBits, (value as DecodedValue.StringValue).value)
                                    }

                                    "isServiceSpecific", "useNonStandardStacks", "purposeOneTreatment" -> {
                                        BooleanBits.encode((value as DecodedValue.BooleanValue).value)
                                    }

                                    "publisherRestrictions" -> {
                                        RestrictionBits.encode((value as DecodedValue.RestrictionValue).value)
                                    }

                                    "created", "lastUpdated" -> {
                                        // A null timestamp fails the !! and stops the whole
                                        // encoding.
                                        NumberBits.encode((value as DecodedValue.LongValue).value!!, numBits)
                                    }

                                    else -> {
                                        throw EncodingException("Error encoding $segmentType->$key, value: $value")
                                    }
                                }
                        } catch (e: Throwable) {
                            // The rethrow keeps the segment and key in the message; it leaves the
                            // dispatched block and reaches task.onFailure.
                            throw EncodingException("Error encoding $segmentType->$key: ${e.message}")
                        }
                    }

                    // Base64url encoding of the bit field, padded with zeros
                    val bitFieldPattern = Regex("[0-1]+")
                    // The bit field is padded with zeros to a multiple of
                    // Base64Url.paddingBlockSize; were the block size 8, a 13-bit field would get
                    // 3 zeros to reach 16.
                    val remainder = bitField.length % Base64Url.paddingBlockSize
                    if (remainder > 0) {
                        bitField += "0".repeat(Base64Url.paddingBlockSize - remainder)
                    }
                    var encoded = ""
                    // Each chunk of Base64Url.bitsPerChar bits is read as an unsigned binary
                    // number and used as an index into the alphabet string below.
                    for (start in 0 until bitField.length step Base64Url.bitsPerChar) {
                        val chunk = bitField.substring(start, Base64Url.bitsPerChar + start)
                        // A chunk holding anything but 0 and 1 is rejected before parsing.
                        if (!bitFieldPattern.matches(chunk)) {
                            throw EncodingException("Invalid bitField")
                        }
                        val charIndex = chunk.toInt(2)
                        encoded += "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"[charIndex]
                    }
                    // Each segment is appended after those already encoded, in segment order.
                    tcString = prefix + encoded + separator
                }

                // The IAB key values are written first, then the string and storage vendors are
                // saved, then tcfData is rebuilt from the new state.
                encodeTcString(this@TcfService, tcString)
                val storageTCF = StorageTCF(tcString, storageVendors)
                storage.saveTcfData(storageTCF)
                buildTcfData()
            }
        // The consent event fires only after the whole block succeeded; on failure the error is
        // only logged, the model keeps its changes and the caches stay cleared.
        task.onSuccess {
            consentsService.onConsentAction(ConsentAction.TCF_STRING_CHANGE)
        }
        task.onFailure {
            logger.error("Failed while trying to updateTCString method", it)
        }
    }

    fun getVendors(): ArrayList<TCFVendor> {
        // An empty cache is recomputed on every call, including when the model or vendor list is
        // not there yet and the result stays empty.
        if (vendorCache.isEmpty()) {
            val tcModel = this.tcModel
            val tcfSettings = getTcfSettings()!!
            val vendorList = arrayListOf<TCFVendor>()
            if (tcModel != null) {
                val gvl = tcModel.gvl
                if (gvl != null) {
                    val vendors = gvl.vendors
                    if (vendors != null) {
                        for ((id, vendor) in vendors) {
                            // Throws when the vendor list has no purposes map or a listed purpose
                            // id is missing from it, since toIdAndNames unwraps names with !!.
                            val purposesConsentIds = vendor.b.toIdAndNames(gvl.purposes!!)
                            val purposesLegintIds: ArrayList<IdAndName> =
                                vendor.a.toIdAndNames(gvl.purposes!!)

                            val filteredLegintIds: MutableList<IdAndName> =
                                if (tcfSettings.J) {
                                    // purpose 1 must be removed
                                    purposesLegintIds.filter { it.a != 1 }.toMutableList()
                                } else {
                                    purposesLegintIds
                                }
                            val vendorId = id.toInt()
                            val vendorRestrictions = ArrayList<TCFVendorRestriction>()
                            // This vendor's publisher restrictions become TCFVendorRestriction
                            // entries; entries without a purpose id are skipped.
                            this.tcModel?.publisherRestrictions?.getRestrictions(vendorId)?.forEach { pair ->
                                val purposeId = pair.purposeId
                                if (purposeId != null) {
                                    vendorRestrictions.add(TCFVendorRestriction(purposeId, pair.getRestrictionType()))
                                }
                            }

                            // The copies are edited below while the unrestricted lists stay
                            // available.
                            var consentPurposes: MutableList<IdAndName> = purposesConsentIds.map { it }.toMutableList()
                            var legIntPurposes: MutableList<IdAndName> = filteredLegintIds.map { it }.toMutableList()
                            val flexiblePurposeIds = vendor.c
                            // Publisher restrictions remove a purpose or move a flexible one to the other legal basis
                            vendorRestrictions.forEach { restriction ->
                                val purposeId = restriction.a
                                // Example for ordinal 1: consent [1, 2], legitimate interest [3],
                                // flexible [2] and a restriction on purpose 2 give consent [1] and
                                // legitimate interest [3, 2]; were 2 not flexible it would simply
                                // be dropped.
                                when (restriction.b.ordinal) {
                                    // Ordinal 0 removes the purpose from both lists by rebuilding
                                    // them from the unrestricted lists, so changes made by earlier
                                    // restrictions of this vendor are not kept.
                                    0 -> {
                                        legIntPurposes = filteredLegintIds.filter { it.a != purposeId }.toMutableList()
                                        consentPurposes = purposesConsentIds.filter { it.a != purposeId }.toMutableList()
                                    }

                                    1 -> {
                                        consentPurposes =
                                            consentPurposes.filter { purpose ->
                                                if (purpose.a == purposeId) {
                                                    if (flexiblePurposeIds.contains(purpose.a)) {
                                                        legIntPurposes.add(purpose)
                                                    }
                                                    false
                                                } else {
                                                    true
                                                }
                                            }.toMutableList()
                                    }

                                    // Ordinal 2 mirrors ordinal 1: the purpose leaves the
                                    // legitimate-interest list and moves to consent only if it is
                                    // flexible.
                                    2 -> {
                                        legIntPurposes =
                                            legIntPurposes.filter { purpose ->
                                                if (purpose.a == purposeId) {
                                                    if (flexiblePurposeIds.contains(purpose.a)) {
                                                        consentPurposes.add(purpose)
                                                    }
                                                    false
                                                } else {
                                                    true
                                                }
                                            }.toMutableList()
                                    }
                                }
                            }

                            // Special features listed in O are left out before lookup; the first
                            // trailing flag needs a non-empty legitimate-interest list and the
                            // second a non-empty consent list with F unset, both also needing
                            // settings.a().
                            vendorList.add(
                                TCFVendor(
                                    tcModel.vendorConsents.has(vendor.o),
                                    vendor.e.toIdAndNames(gvl.features!!),
                                    vendor.c.toIdAndNames(gvl.purposes!!),
                                    vendor.o,
                                    if (storageVendors[vendor.o] != null) {
                                        tcModel.vendorLegitimateInterests.has(
                                            vendor.o,
                                        )
                                    } else {
                                        null
                                    },
                                    consentPurposes,
                                    vendor.p,
                                    vendor.g,
                                    legIntPurposes,
                                    vendorRestrictions,
                                    vendor.f.filter { !tcfSettings.O.contains(it) }.toIdAndNames(gvl.specialFeatures!!),
                                    vendor.d.toIdAndNames(gvl.specialPurposes!!),
                                    legIntPurposes.isNotEmpty() && tcfSettings.a(),
                                    consentPurposes.isNotEmpty() && tcfSettings.a() && !tcfSettings.F,
                                    vendor.j,
                                    vendor.k,
                                    vendor.l,
                                    vendor.m,
                                    vendor.n,
                                    vendor.o in tcfSettings.C,
                                ),
                            )
                        }
                    }
                }
            }

            vendorCache.apply {
                clear()
                addAll(vendorList.sortedBy { it.d })
            }
        }
        return vendorCache
    }

    fun getStacks(): ArrayList<TCFStack> {
        // Without a model or vendor list no stacks are returned.
        val vendorListStore = this.tcModel?.gvl
        val tcfSettings = getTcfSettings()!!
        val stacks = arrayListOf<TCFStack>()

        if (vendorListStore != null) {
            // Stacks follow the order of the M ids; ids missing from the vendor list are skipped.
            val selectedStackIds = getTcfSettings()!!.M
            for (stackId in selectedStackIds) {
                val stack = vendorListStore.stacks?.get(stackId.toString()) ?: continue
                // Ids in O are removed from each stack's b list.
                stacks.add(
                    TCFStack(
                        stack.c,
                        stack.d,
                        stack.e,
                        stack.a,
                        stack.b.filter { !tcfSettings.O.contains(it) },
                    ),
                )
            }
        }
        return stacks
    }

    /**
     * Special feature ids from the vendors' k lists and the stacks' e lists, minus the O ids;
     * distinct keeps vendor ids first. Example: vendors [2], stacks [1, 2] and O containing 1 give
     * [2].
     */
    fun getFeatureIds(): List<Int> {
        val tcfSettings = getTcfSettings()!!
        val featureIds = arrayListOf<Int>()
        val stackFeatureIds = arrayListOf<Int>()

        getVendors().forEach { vendor ->
            featureIds.addAll(vendor.k.filter { !tcfSettings.O.contains(it.a) }.map { it.a })
        }

        getStacks().forEach { stack ->
            stackFeatureIds.addAll(stack.e.filter { !tcfSettings.O.contains(it) })
        }

        val combinedFeatureIds =
            arrayListOf<Int>().apply {
                addAll(featureIds)
                addAll(stackFeatureIds)
            }
        return combinedFeatureIds.distinct()
    }

    fun resetGvl(
        language: String,
        onSuccess: () -> Unit,
        onError: (UsercentricsException) -> Unit,
    ) {
        try {
            // A missing model or vendor list makes the !! throw, which the catch turns into
            // onError with a wrapped UsercentricsException; errors from changeLanguage go to
            // onError directly.
            val vendorListStore = tcModel?.gvl
            vendorListStore!!.changeLanguage(language, onSuccess) { exception -> onError(exception) }
        } catch (e: Throwable) {
            onError(UsercentricsException("Usercentrics: Unable to reset Global Vendor List: ${e.message}", e))
        }
    }

    /**
     * A null consent or legitimate-interest value counts as false, so it unsets the bit rather
     * than leaving it as it was.
     */
    fun applyPurposeChoices(purposes: List<TCFUserDecisionOnPurpose>) {
        purposes.forEach { decision ->
            val consent = decision.consent ?: false
            val purposeId = decision.id

            if (consent) {
                tcModel?.purposeConsents?.set(purposeId)
            } else {
                tcModel?.purposeConsents?.unset(purposeId)
            }

            val legitimateInterestConsent = decision.legitimateInterestConsent ?: false
            if (legitimateInterestConsent) {
                tcModel?.purposeLegitimateInterests?.set(purposeId)
            } else {
                tcModel?.purposeLegitimateInterests?.unset(purposeId)
            }
        }
    }

    /**
     * Same null rule: a missing consent unsets the opt-in.
     */
    fun applySpecialFeatureChoices(features: List<TCFUserDecisionOnSpecialFeature>) {
        features.forEach { decision ->
            val consent = decision.consent ?: false
            val purposeId = decision.id

            if (consent) {
                tcModel?.specialFeatureOptins?.set(purposeId)
            } else {
                tcModel?.specialFeatureOptins?.unset(purposeId)
            }
        }
    }

    fun applyVendorChoices(vendors: List<TCFUserDecisionOnVendor>) {
        val tcModel = this.tcModel!!
        val purposesConsentIds: ArrayList<Int> = arrayListOf()
        val specialPurposesConsentIds: ArrayList<Int> = arrayListOf()
        val vendorsConsentIds: ArrayList<Int> = arrayListOf()
        val purposesLegIntIds: ArrayList<Int> = arrayListOf()

        // Each decision lands in one set list or one unset list for consent, and likewise for
        // legitimate interest; a null value counts as false. An id sits in only one list per bit
        // set, so running set before unset does not change the outcome.
        vendors.forEach { decision ->
            val consent = decision.consent ?: false
            val vendorId = decision.id
            if (consent) {
                purposesConsentIds.add(vendorId)
            } else {
                specialPurposesConsentIds.add(vendorId)
            }

            val legitimateInterestConsent = decision.legitimateInterestConsent ?: false
            if (legitimateInterestConsent) {
                vendorsConsentIds.add(vendorId)
            } else {
                purposesLegIntIds.add(vendorId)
            }
        }

        // update the model
        tcModel.vendorConsents.setAll(purposesConsentIds)
        tcModel.vendorConsents.unsetAll(specialPurposesConsentIds)
        tcModel.vendorLegitimateInterests.setAll(vendorsConsentIds)
        tcModel.vendorLegitimateInterests.unsetAll(purposesLegIntIds)
    }

    fun updateStorageVendors(
        settings: TCF2Settings,
        map: Map<Int, StorageVendor>,
    ) {
        // The map is replaced, not merged, so vendors missing from the new map lose their stored
        // entry.
        storageVendors.apply {
            clear()
            putAll(map)
        }
        // Unless N is SERVICE, vendorsDisclosed is set for every key of the new map.
        if (settings.N != ServiceType.SERVICE) {
            tcModel!!.vendorsDisclosed.setAll(map.keys.toList())
        }
    }

    fun getActiveVendors(): ArrayList<TCFVendor> {
        val tcfSettings = getTcfSettings()!!
        val activeVendorIds = tcfSettings.K.toSet()
        // Only vendors whose d appears in K are kept, in getVendors order.
        return ArrayList(getVendors().filter { it.d in activeVendorIds })
    }

    fun getTcfSettings(): TCF2Settings? {
        val config = settingsService.getSettings()
        // Any missing level in the settings chain yields null.
        return config?.data?.t
    }

    companion object {
        /**
         * The check is case-insensitive against ConsentLanguages.languages but keeps the caller's
         * casing: "de" comes back as "de" when "DE" is listed, and an unlisted code gives "en".
         */
        fun resolveLanguage(language: String): String {
            val upperCased = language.uppercase()
            if (ConsentLanguages.languages.contains(upperCased)) {
                return language
            }
            return "en"
        }

        // Stores the IAB TCF values of the given TC string
        @JvmStatic
        fun encodeTcString(
            tcfService: TcfService,
            tcString: String,
        ) {
            ThreadChecker.checkMainThread()
            // Nothing is written when there is no model.
            val model = tcfService.tcModel ?: return
            // IABTCF_gdprApplies below comes from this check, as 1 or 0, rather than from the
            // model's field.
            val isTcEnabled = tcfService.isEnabled()

            var publisherCustomRestrictions: Map<Int, String> = emptyMap()
            var segmentTypeList: List<SegmentType> = emptyList()

            // The segment list is built from the PreEncoder output as in updateTcString, so both
            // walk the same segments.
            val preparedModel = PreEncoder.process(model)
            val versionOneSegments = SequenceVersionMapType.SegmentSequence(listOf(SegmentType.CORE))
            var versionTwoSegments = SequenceVersionMapType.SegmentSequence(listOf(SegmentType.CORE))
            if (preparedModel.version == 2) {
                versionTwoSegments =
                    if (preparedModel.isServiceSpecific) {
                        SequenceVersionMapType.SegmentSequence(versionTwoSegments.segments + SegmentType.PUBLISHER_TC)
                    } else {
                        SequenceVersionMapType.SegmentSequence(versionTwoSegments.segments + SegmentType.VENDORS_DISCLOSED)
                    }
            }
            when (preparedModel.version) {
                1 -> segmentTypeList = versionOneSegments.segments
                2 -> segmentTypeList = versionTwoSegments.segments
            }

            var vendorConsents = ""
            var purposeConsents = ""
            var purposeLegitimateInterests = ""
            var vendorLegitimateInterests = ""
            var specialFeatureOptins = ""
            var publisherConsents = ""
            var publisherLegitimateInterests = ""
            var publisherCustomConsents = ""
            var publisherCustomLegitimateInterests = ""
            var cmpId: Int? = null
            var cmpVersion: Int? = null
            var policyVersion: Int? = null
            var isServiceSpecific: Int? = if (isTcEnabled) 1 else 0
            var purposeOneTreatment: Int? = null
            var useNonStandardStacks: Int? = null
            // Kept when no publisherCountryCode field is read.
            var publisherCC: String = "AA"

            segmentTypeList.forEach { segmentType ->
                val keys: List<String>? =
                    when (model.version) {
                        1 -> {
                            if (segmentType != SegmentType.CORE) {
                                throw EncodingException(
                                    "Unable to encode version ${model.version}, segment: $segmentType",
                                )
                            }
                            // Version one always has just 1 segment
                            (FieldSequence.instance.versionOne as SequenceVersionMapType.SVMItem).fields
                        }

                        2 -> {
                            (FieldSequence.instance.versionTwo as SequenceVersionMapType.SVMItemMap)
                                .fieldsBySegment[segmentType]
                        }

                        else -> {
                            throw EncodingException(
                                "Unable to encode version ${model.version}, segment: $segmentType",
                            )
                        }
                    }

                // Values are read from the model rather than the prepared copy; bit vectors are
                // encoded with BitCodec and a null width and kept as strings.
                keys?.forEach { key ->
                    val value = model.getFieldValue(key)
                    val bitLength = BitLength.forField(key)
                    val numBits: Int =
                        if (bitLength == null) {
                            if (FieldSequence.dependsOnNumCustomPurposes(key)) {
                                when (val numCustomPurposes = model.getNumCustomPurposes()) {
                                    is StringOrNumber.String -> numCustomPurposes.value.toInt()
                                    is StringOrNumber.Int -> numCustomPurposes.value
                                }
                            } else {
                                0
                            }
                        } else {
                            bitLength.length
                        }
                    // A failed cast or an unknown key throws an EncodingException naming the
                    // segment and key, so no IAB values are saved for that call.
                    try {
                        when (key) {
                            "cmpId" -> {
                                cmpId = ((value as DecodedValue.NumberValue).value as StringOrNumber.Int).value
                            }

                            "cmpVersion" -> {
                                cmpVersion = ((value as DecodedValue.NumberValue).value as StringOrNumber.Int).value
                            }

                            "consentLanguage" -> {
                                value as DecodedValue.StringValue
                            }

                            "consentScreen" -> {
                                val number = (value as DecodedValue.NumberValue).value as StringOrNumber.Int
                                NumberFieldParser.encode(StringOrNumber.Int(number.value), numBits)
                            }

                            "created" -> {
                                val a = (value as DecodedValue.LongValue).value!!
                                NumberBits.encode(a, numBits)
                            }

                            "isServiceSpecific" -> {
                                value as DecodedValue.BooleanValue
                            }

                            "lastUpdated" -> {
                                val a = (value as DecodedValue.LongValue).value!!
                                NumberBits.encode(a, numBits)
                            }

                            "numCustomPurposes" -> {
                                val i: Int = (value as DecodedValue.IntValue).value
                                NumberFieldParser.encode(StringOrNumber.Int(i), numBits)
                            }

                            "policyVersion" -> {
                                policyVersion = ((value as DecodedValue.NumberValue).value as StringOrNumber.Int).value
                            }

                            "publisherCountryCode" -> {
                                publisherCC = (value as DecodedValue.StringValue).value
                            }

                            "purposeOneTreatment" -> {
                                // The boolean is encoded to its bit form and kept as an int.
                                purposeOneTreatment = BooleanBits.encode((value as DecodedValue.BooleanValue).value).toInt()
                            }

                            "publisherConsents" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                publisherConsents = BitCodec.encode(a, null)
                            }

                            "publisherCustomLegitimateInterests" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                publisherCustomLegitimateInterests = BitCodec.encode(a, null)
                            }

                            "publisherCustomConsents" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                publisherCustomConsents = BitCodec.encode(a, null)
                            }

                            "publisherLegitimateInterests" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                publisherLegitimateInterests = BitCodec.encode(a, null)
                            }

                            "purposeLegitimateInterests" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                purposeLegitimateInterests = BitCodec.encode(a, null)
                            }

                            "purposeConsents" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                purposeConsents = BitCodec.encode(a, null)
                            }

                            "segmentType" -> {
                                NumberFieldParser.encode((value as DecodedValue.NumberValue).value, numBits)
                            }

                            "specialFeatureOptins" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                specialFeatureOptins = BitCodec.encode(a, null)
                            }

                            "publisherRestrictions" -> {
                                val a = (value as DecodedValue.RestrictionValue).value
                                // RestrictionMap.build turns the restrictions into a map whose
                                // entries each become one key below.
                                publisherCustomRestrictions = RestrictionMap.build(a)
                            }

                            "useNonStandardStacks" -> {
                                val a = (value as DecodedValue.BooleanValue).value
                                useNonStandardStacks = BooleanBits.encode(a).toInt()
                            }

                            "vendorLegitimateInterests" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                vendorLegitimateInterests = BitCodec.encode(a, null)
                            }

                            "vendorConsents" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                vendorConsents = BitCodec.encode(a, null)
                            }

                            "vendorListVersion" -> {
                                val number = (value as DecodedValue.NumberValue).value as StringOrNumber.Int
                                NumberFieldParser.encode(StringOrNumber.Int(number.value), numBits)
                            }

                            "version" -> {
                                value as DecodedValue.IntValue
                            }

                            "vendorsAllowed" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                BitCodec.encode(a, null)
                            }

                            "vendorsDisclosed" -> {
                                val a = (value as DecodedValue.VectorValue).value
                                BitCodec.encode(a, null)
                            }

                            else -> {
                                throw EncodingException("Error encoding $segmentType->$key, value: $value")
                            }
                        }
                    } catch (e: Throwable) {
                        throw EncodingException("Error encoding $segmentType->$key: ${e.message}")
                    }
                }
            }

            // Final mapping
            val cmp = linkedMapOf<String, Any>()
            val segments = linkedMapOf<String, Any>()

            // cmp holds only the numeric values that were read, while segments always receives
            // every string entry, empty when its field was absent.
            cmpId?.let {
                cmp["IABTCF_CmpSdkID"] = it
            }
            cmpVersion?.let {
                cmp["IABTCF_CmpSdkVersion"] = it
            }
            policyVersion?.let {
                cmp["IABTCF_PolicyVersion"] = it
            }
            isServiceSpecific?.let {
                cmp["IABTCF_gdprApplies"] = it
            }
            purposeOneTreatment?.let {
                cmp["IABTCF_PurposeOneTreatment"] = it
            }

            segments["IABTCF_TCString"] = tcString
            segments["IABTCF_PublisherCC"] = publisherCC

            useNonStandardStacks?.let {
                cmp["IABTCF_UseNonStandardStacks"] = it
            }
            segments["IABTCF_VendorConsents"] = vendorConsents
            segments["IABTCF_VendorLegitimateInterests"] = vendorLegitimateInterests

            segments["IABTCF_PurposeConsents"] = purposeConsents
            segments["IABTCF_PurposeLegitimateInterests"] = purposeLegitimateInterests

            segments["IABTCF_SpecialFeaturesOptIns"] = specialFeatureOptins

            segments["IABTCF_PublisherConsent"] = publisherConsents
            segments["IABTCF_PublisherLegitimateInterests"] = publisherLegitimateInterests

            segments["IABTCF_PublisherCustomPurposesConsents"] = publisherCustomConsents
            segments["IABTCF_PublisherCustomPurposesLegitimateInterests"] = publisherCustomLegitimateInterests

            // Each restriction entry gets its own key, formed by appending its map key to
            // IABTCF_PublisherRestrictions.
            publisherCustomRestrictions.forEach { (k, v) ->
                segments["IABTCF_PublisherRestrictions$k"] = v
            }

            // The two maps use distinct keys, so their union keeps every entry, with the cmp
            // entries first.
            tcfService.storage.saveIabTcfValues(cmp + segments)
        }

        @JvmStatic
        fun mergeDecisions(
            defaultDecisionsWith: ArrayList<out TCFDecisionWithLegitimateInterest>,
            choiceDecisions: List<TCFLegitimateInterestDecision>,
        ): ArrayList<TCFConsentDecision> =
            defaultDecisionsWith.mapTo(ArrayList()) { vendor ->
                val userDecision = choiceDecisions.firstOrNull { it.getId() == vendor.getId() }
                // Only cached entries come back, so a user decision for an id outside the cache is
                // dropped, and the first decision with a matching id wins. Defaults are no consent
                // and granted legitimate interest; non-null cached values override them and
                // non-null user values override both. Example: cached consent null and legitimate
                // interest false, user consent true and legitimate interest null give consent true
                // and legitimate interest false.
                var finalConsentDecision = false
                var finalLegitIntDecision = true
                vendor.getConsent()?.let {
                    finalConsentDecision = it
                }
                vendor.getLegitimateInterestConsent()?.let {
                    finalLegitIntDecision = it
                }
                userDecision?.getConsent()?.let {
                    finalConsentDecision = it
                }
                userDecision?.getLegitimateInterestConsent()?.let {
                    finalLegitIntDecision = it
                }

                TCFConsentDecision(vendor.getId(), finalConsentDecision, finalLegitIntDecision)
            }

        /**
         * Pairs each id with its name from the map; an id missing from the map, or a null name,
         * throws on the !!.
         */
        @JvmStatic
        fun List<Int>.toIdAndNames(target: Map<String, StorageVendorNamed>): ArrayList<IdAndName> =
            mapTo(ArrayList()) { id ->
                IdAndName(
                    id,
                    target[id.toString()]?.name!!,
                )
            }

        // Adds a restriction of the given type for every purpose, covering all vendor ids
        @JvmStatic
        fun applyPurposeRestrictions(
            tcfService: TcfService,
            purposeIds: List<Int>,
            restrictionType: Int,
        ) {
            // Type 2 maps to REQUIRE_CONSENT and every other value to REQUIRE_LI.
            val type: RestrictionType =
                if (restrictionType == 2) {
                    RestrictionType.REQUIRE_CONSENT
                } else {
                    RestrictionType.REQUIRE_LI
                }
            for (purposeId in purposeIds) {
                val restriction = RangeSection(purposeId, type)
                // A purpose is skipped when the model, its restrictions or their vendor ids are
                // missing.
                val restrictions = tcfService.tcModel?.publisherRestrictions ?: continue
                val vendorIds = restrictions.gvl?.vendorIds ?: continue
                val key = restriction.getHash()
                // The last element of vendorIds is the upper bound, and the entry covers every id
                // from 1 to it, including ids absent from the list. Example: vendor ids [2, 5, 8]
                // give an entry with 1 through 8.
                val maxVendorId = vendorIds.last()

                // A purpose and type already present by hash is left alone, so repeating the call
                // adds nothing.
                if (!restrictions.hashes.contains(key)) {
                    restrictions.hashes.add(key)

                    val entry = RangeEntry<Int>()
                    for (vendorId in 1..maxVendorId) {
                        entry.ids.add(vendorId)
                    }
                    restrictions.entries[key] = entry
                    restrictions.bitLength = 0
                }
            }
        }
    }
}

/*
 * Builds a Moshi instance from three groups of pieces. The first is a set of model classes passed
 * one by one to a builder from moe.banana.jsonapi2. The second is a polymorphic factory that picks
 * a Component subtype from the "layout" key. The third is a few further adapters plus
 * EnumJsonAdapter.Factory. Each call builds a new instance, and the Koin Scope and parameters are
 * accepted but never read. The first three Component labels are gathered into parallel label and
 * subtype lists and folded in, while the rest are chained directly.
 */
package app.api

import ch.altetor.api.JodaTimeAdapter
import ch.altetor.api.json.Component
import ch.altetor.api.json.FeaturesComponent
import ch.altetor.api.json.GalleryGridComponent
import ch.altetor.api.json.GalleryScaffoldedComponent
import ch.altetor.api.json.HiglightComponent
import ch.altetor.api.json.IngredientsComponent
import ch.altetor.api.json.MapComponent
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.PollComponent
import ch.altetor.api.json.PostPreviewComponent
import ch.altetor.api.json.PostsListComponent
import ch.altetor.api.json.QueueItUserToken
import ch.altetor.api.json.RecipeAttributeComponent
import ch.altetor.api.json.SectionComponent
import ch.altetor.api.json.ShippingService
import ch.altetor.api.json.SliderComponent
import ch.altetor.api.json.StepComponent
import ch.altetor.api.json.TextComponent
import ch.altetor.api.json.UserNewsletter
import ch.altetor.api.json.UserOfferStockSubscription
import ch.altetor.api.json.UserToken
import ch.altetor.api.json.VideoComponent
import ch.altetor.api.json.WordOfTheDayComponent
import ch.altetor.api.json_api.Card
import ch.altetor.api.json_api.Category
import ch.altetor.api.json_api.City
import ch.altetor.api.json_api.Claim
import ch.altetor.api.json_api.Comment
import ch.altetor.api.json_api.ComponentFeature
import ch.altetor.api.json_api.ComponentGallery
import ch.altetor.api.json_api.ComponentHighlight
import ch.altetor.api.json_api.ComponentMap
import ch.altetor.api.json_api.ComponentOfferSpace
import ch.altetor.api.json_api.ComponentPostPreview
import ch.altetor.api.json_api.ComponentPostsList
import ch.altetor.api.json_api.ComponentSection
import ch.altetor.api.json_api.ComponentSlider
import ch.altetor.api.json_api.ComponentText
import ch.altetor.api.json_api.ComponentVideo
import ch.altetor.api.json_api.Faq
import ch.altetor.api.json_api.Invoice
import ch.altetor.api.json_api.Notification
import ch.altetor.api.json_api.Offer
import ch.altetor.api.json_api.Opinion
import ch.altetor.api.json_api.PickPostPoint
import ch.altetor.api.json_api.PostLegacy
import ch.altetor.api.json_api.PushTopicJSONAPI
import ch.altetor.api.json_api.Unknown
import ch.altetor.api.json_api.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.lang.reflect.Type
import java.util.Collections

/**
 * Implementing Function2 lets this object be passed wherever Koin expects a (Scope,
 * ParametersHolder) -> Moshi definition.
 */
object MoshiFactory : Function2<Scope, ParametersHolder, Moshi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Moshi {
        // Each of the 33 model classes is handed to a(...) once; the nested
        // PickPostPoint.OpenPeriod and ComponentMap.Marker are listed on their own lines next to
        // their outer classes.
        val jsonApiBuilder = moe.banana.jsonapi2.l_2.a_2().apply {
            a(Offer::class.java)
            a(ComponentSlider::class.java)
            a(UserToken::class.java)
            a(Card::class.java)
            a(Comment::class.java)
            a(Faq::class.java)
            a(User::class.java)
            a(UserNewsletter::class.java)
            a(Opinion::class.java)
            a(ComponentSection::class.java)
            a(ComponentText::class.java)
            a(ComponentHighlight::class.java)
            a(ComponentFeature::class.java)
            a(ComponentGallery::class.java)
            a(ComponentVideo::class.java)
            a(ComponentPostPreview::class.java)
            a(ComponentPostsList::class.java)
            a(ComponentOfferSpace::class.java)
            a(Category::class.java)
            a(PostLegacy::class.java)
            a(PickPostPoint::class.java)
            a(PickPostPoint.OpenPeriod::class.java)
            a(Notification::class.java)
            a(ShippingService::class.java)
            a(QueueItUserToken::class.java)
            a(City::class.java)
            a(UserOfferStockSubscription::class.java)
            a(ComponentMap::class.java)
            a(ComponentMap.Marker::class.java)
            a(Claim::class.java)
            a(Invoice::class.java)
            a(PushTopicJSONAPI::class.java)
            a(Unknown::class.java)
        }
        val jsonApi = moe.banana.jsonapi2.l_2(jsonApiBuilder.a, jsonApiBuilder.b)

        // The first subtypes are collected by hand, each label may only appear once
        val labels: List<String> = Collections.emptyList()
        // Both lists start empty, so each uniqueness check below can only match labels added by
        // the steps before it. Each step copies the previous lists into new ArrayLists, which
        // leaves the earlier lists unchanged and keeps labels and subtypes at matching indices.
        val subtypes: List<Type> = Collections.emptyList()
        if (labels.contains("text")) {
            throw IllegalArgumentException("Labels must be unique.")
        }
        val textLabels = ArrayList(labels)
        textLabels.add("text")
        val textSubtypes = ArrayList(subtypes)
        textSubtypes.add(TextComponent::class.java)
        if (textLabels.contains("word_of_the_day")) {
            throw IllegalArgumentException("Labels must be unique.")
        }
        val wordOfTheDayLabels = ArrayList(textLabels)
        wordOfTheDayLabels.add("word_of_the_day")
        val wordOfTheDaySubtypes = ArrayList(textSubtypes)
        wordOfTheDaySubtypes.add(WordOfTheDayComponent::class.java)
        if (wordOfTheDayLabels.contains("features")) {
            throw IllegalArgumentException("Labels must be unique.")
        }
        val featuresLabels = ArrayList(wordOfTheDayLabels)
        featuresLabels.add("features")
        val featuresSubtypes = ArrayList(wordOfTheDaySubtypes)
        featuresSubtypes.add(FeaturesComponent::class.java)

        // The fold runs over indices 0 to 2, pairing featuresLabels[i] with featuresSubtypes[i].
        // Index 0 registers TextComponent as "text", index 1 WordOfTheDayComponent as
        // "word_of_the_day", and index 2 FeaturesComponent as "features". withSubtype returns a
        // new factory each time, so the accumulator must be carried through. The chained calls add
        // 13 more, for 16 in all. withSubtype itself throws on a repeated label or subtype, which
        // covers the chained labels that the hand checks never see. A "layout" value matching none
        // of the 16 fails on read, because no default adapter is set.
        val polymorphic = featuresLabels.indices.fold(
            PolymorphicJsonAdapterFactory.of(Component::class.java, "layout")
        ) { factory, i -> factory.withSubtype(featuresSubtypes[i] as Class<out Component>, featuresLabels[i]) }.withSubtype(
            IngredientsComponent::class.java,
            "ingredients"
        ).withSubtype(
            HiglightComponent::class.java,
            "highlight"
        ).withSubtype(
            MapComponent::class.java,
            "map"
        ).withSubtype(
            SectionComponent::class.java,
            "section"
        ).withSubtype(
            SliderComponent::class.java,
            "slider"
        ).withSubtype(
            VideoComponent::class.java,
            "video"
        ).withSubtype(
            GalleryGridComponent::class.java,
            "gallery"
        ).withSubtype(
            GalleryScaffoldedComponent::class.java,
            "gallery_scaffolded"
        ).withSubtype(
            PostsListComponent::class.java,
            "posts_list"
        ).withSubtype(
            PostPreviewComponent::class.java,
            "post_preview"
        ).withSubtype(
            StepComponent::class.java,
            "step"
        ).withSubtype(
            RecipeAttributeComponent::class.java,
            "recipe_attribute"
        ).withSubtype(
            PollComponent::class.java,
            "poll"
        )

        // Moshi consults added factories in the order they were added and before its built-in
        // adapters. EnumJsonAdapter.Factory is added last, so it replaces standard enum handling
        // for any enum type the earlier additions do not claim.
        val moshiBuilder = Moshi.Builder().apply {
            add(jsonApi)
            add(polymorphic)
            add(MediaUrls.Deserializer())
            add(JodaTimeAdapter())
            add(EnumJsonAdapter.Factory())
        }
        return moshiBuilder.build()
    }
}

/*
 * Sealed, Serializable base for content components; each subtype reports through layout, mapped to
 * the JSON key layout, one kind from the fixed LayoutComponent set.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json

import java.io.Serializable

public sealed class Component : Serializable {
  @Json(name = "layout")
  public abstract val layout: LayoutComponent

  public enum class LayoutComponent {
    TEXT,

    WORD_OF_THE_DAY,

    GALLERY,

    GALLERY_SCAFFOLDED,

    FEATURE_INGREDIENTS,

    FEATURES,

    HIGHLIGHT,

    MAP,

    SECTION,

    SLIDER,

    VIDEO,

    POLL,

    POSTS_LIST,

    POST_PREVIEW,

    PRODUCT_SELECTOR,

    PDF,

    PUSH,

    RECIPE_ATTRIBUTE,

    STEP,
  }
}

/*
 * Describes the navigation from the offers mosaic to the thematic screen, with an optional
 * thematic id and state that are read back from a new Bundle built on every access.
 */
package app.screens

import android.os.Bundle
import android.os.Parcelable
import ch.alpsoft.qoqa.ui.R
import com.altetor.qaraq.views.ThematicState
import java.io.Serializable

data class ActionOffersMosaicToThematicArgs private constructor(
    val thematicId: String?,
    val thematic: ThematicState?
) : androidx.navigation.NavDirections {
    override val actionId: Int = R.id.action_offersMosaicFragment_to_thematicFragment

    /**
     * The public constructor takes the state first and swaps the order for the private primary
     * constructor, which takes the id first.
     */
    constructor(thematic: ThematicState?, thematicId: String?) : this(thematicId, thematic)

    constructor() : this(null as ThematicState?, null as String?)

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("thematicId", thematicId)
        // The state is put in as a Parcelable or a Serializable, whichever ThematicState
        // implements; if it implements neither, the "thematic" key is left out.
        if (Parcelable::class.java.isAssignableFrom(ThematicState::class.java)) {
            result.putParcelable("thematic", thematic as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ThematicState::class.java)) {
            result.putSerializable("thematic", thematic as Serializable?)
        }
        return result
    }


    override fun toString(): String =
        "ActionOffersMosaicFragmentToThematicFragment(thematicId=" + thematicId + ", thematic=" + thematic + ")"
}

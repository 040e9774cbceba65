package app.extensions

import androidx.navigation.NavDirections
import app.screens.ActionOrderFragmentToSupportSosFragment
import ch.altetor.api.json.CustomerServiceCategory

/** The order screen's way to the support form about one order, in the given category. */
fun customerServiceDirections(
    type: CustomerServiceCategory.Type,
    orderReference: String?,
    orderImage: String?,
    orderTitle: String?,
    orderName: String?,
    orderWebsiteIdentifier: String?,
): NavDirections = ActionOrderFragmentToSupportSosFragment(
    categoryType = type,
    orderReference = orderReference,
    orderImage = orderImage,
    orderTitle = orderTitle,
    orderName = orderName,
    orderWebsiteIdentifier = orderWebsiteIdentifier,
)

package app.deeplink

import app.payment.RequestMapper
import app.router.Route
import app.screens.SupportSosFragmentArgs
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.CustomerServiceCategory
import java.util.Locale

class SupportRouteRegistrar(private val host: DeepLinkRouter) : (Route.Builder) -> Unit {
  override fun invoke(registrar: Route.Builder) {
    registrar.setCommand { match ->
      match.getGroup(0)?.let {
        // valueOf throws IllegalArgumentException unless the upper-cased group names a Type
        // constant.
        val bundle = SupportSosFragmentArgs(categoryType = CustomerServiceCategory.Type.valueOf(it.uppercase(Locale.getDefault()))).toBundle()
        RequestMapper.navigate(host.activity.navController, R.id.supportSosFragment, bundle)
      }
    }
    // The child path adds a second group, passed as categoryId; a missing category becomes "" and
    // valueOf then throws.
    registrar.route("/([^/]*)") { child ->
      child.setCommand { match ->
        val bundle = SupportSosFragmentArgs(
            categoryType = CustomerServiceCategory.Type.valueOf((match.getGroup(0) ?: "").uppercase(Locale.getDefault())),
            categoryId = match.getGroup(1)).toBundle()
        RequestMapper.navigate(host.activity.navController, R.id.supportSosFragment, bundle)
      }
    }
  }
}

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
        // Nothing is routed unless the upper-cased group names a Type
        // constant.
        val type = CustomerServiceCategory.Type.values().firstOrNull { constant -> constant.name == it.uppercase(Locale.getDefault()) } ?: return@let
        val bundle = SupportSosFragmentArgs(categoryType = type).toBundle()
        RequestMapper.navigate(host.activity.navController, R.id.supportSosFragment, bundle)
      }
    }
    // The child path adds a second group, passed as categoryId; a missing category becomes "" and
    // so, like an unknown one, is not routed.
    registrar.route("/([^/]*)") { child ->
      child.setCommand { match ->
        val type = CustomerServiceCategory.Type.values().firstOrNull { constant -> constant.name == (match.getGroup(0) ?: "").uppercase(Locale.getDefault()) } ?: return@setCommand
        val bundle = SupportSosFragmentArgs(
            categoryType = type,
            categoryId = match.getGroup(1)).toBundle()
        RequestMapper.navigate(host.activity.navController, R.id.supportSosFragment, bundle)
      }
    }
  }
}

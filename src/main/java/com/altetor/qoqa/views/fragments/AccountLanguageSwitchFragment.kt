/*
 * Shows a three-tab language picker, labelled from the _fr, _de and _it string resources, under a
 * toolbar whose back button navigates up. The active tab comes from matching the device's default
 * Locale language against the default_locale_* resources. Picking a tab stores the matching locale
 * resource through LanguageModel.setLanguage and then recreates the activity, so the screens are
 * rebuilt in the new language.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.misc.getStringResource
import app.models.LanguageModel
import app.screens.BaseFragment
import app.theme.AppColor
import app.theme.AppDimensions
import colors.QoqaTheme
import app.ui.components.QoqaMainToolbar
import app.ui.components.QoqaTabBar
import ch.alpsoft.qoqa.ui.R
import java.util.Locale
import org.koin.android.ext.android.inject

class AccountLanguageSwitchFragment : BaseFragment() {

    /** Stores the picked language and restarts the screens in it. */
    private val languageModel: LanguageModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Screen tracking is called inside this apply block, so it runs on every onCreateView
        // rather than once per fragment instance.
        val wrapper = ComposeView(requireContext()).apply {
            // Track screen display
            trackScreen("others - language", "others", "other", "all")

            setContent {
                // Set UI theme
                QoqaTheme {
                    Column (
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Back is a method reference to navigateUp, bound to the NavController
                        // found when the content is composed.
                        QoqaMainToolbar(
                            backButtonVisible = true,
                            profileVisible = false,
                            catalogVisible = false,
                            onBackNavigationRequested = findNavController()::navigateUp,
                            title = getStringResource(R.string.account_language_switch_title),
                            avoidStatusBar = true,
                        )

                        Row (
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColor.background)
                                .padding(horizontal = AppDimensions.l, vertical = AppDimensions.m)
                        ) {
                            // Tab order must match both the activeTabIndex mapping and the switch
                            // in onTabActiveIndexSelected: index 0 uses the _fr resources, 1 the
                            // _de ones and 2 the _it ones.
                            QoqaTabBar(
                                itemsList = listOf(
                                    getStringResource(R.string.account_language_switch_fr),
                                    getStringResource(R.string.account_language_switch_de),
                                    getStringResource(R.string.account_language_switch_it)
                                ),
                                activeTabIndex = when (Locale.getDefault().language) {
                                    // A device language matching none of the three locale
                                    // resources falls back to tab 0; for example, if
                                    // Locale.getDefault().language equals default_locale_it, tab 2
                                    // is highlighted.
                                    getString(R.string.default_locale_fr) -> 0
                                    getString(R.string.default_locale_de) -> 1
                                    getString(R.string.default_locale_it) -> 2
                                    else -> 0
                                },
                                onTabActiveIndexSelected = {
                                    when (it) {
                                        0 -> languageModel.setLanguage(requireActivity(), getString(R.string.default_locale_fr))
                                        1 -> languageModel.setLanguage(requireActivity(), getString(R.string.default_locale_de))
                                        // An index other than 0, 1 or 2 matches no branch and
                                        // stores nothing. The recreate below still runs, and it is
                                        // skipped only when the fragment has no activity.
                                        2 -> languageModel.setLanguage(requireActivity(), getString(R.string.default_locale_it))
                                    }

                                    activity?.recreate()
                                },
                                modifier = Modifier.wrapContentWidth()
                            )
                        }
                    }
                }
            }
        }

        return wrapper
    }
}

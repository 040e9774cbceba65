/*
 * Shows a Compose screen with a title and a subtitle taken from string resources, inside the theme
 * named by the stored app preferences. onCreateView builds a ComposeView and sets its content to
 * SushiRulesContent wrapped in QaraqTheme. AnimationSection is a separate composable that draws a
 * rounded colored panel with a looping Lottie animation from the app's assets, which can be paused
 * through a State flag.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.LocalColors
import colors.LocalShapes
import colors.QaraqTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import colors.AppTheme
import org.koin.androidx.compose.get
import app.models.AppPreferences
import app.screens.BaseFragment

/**
 * No layout id is passed to BaseFragment, because onCreateView supplies the view itself.
 */
class SushiRulesFragment : BaseFragment() {
    override val isFullscreen: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                // Resolved from the global Koin container
                val preferences: AppPreferences = get()
                // The theme is chosen by the label of the stored theme preference, read when the
                // composition runs.
                QaraqTheme(preferences.themePreference.label) {
                    SushiRulesContent(R.string.sushi_rules_title, R.string.sushi_rules_subtitle)
                }
            }
        }
        return composeView
    }

    @Composable
    fun SushiRulesContent(
        @StringRes title: Int,
        @StringRes subtitle: Int,
    ) {
        // The background comes before the padding in the chain, so it fills the whole screen,
        // while the texts are inset by 16dp on each side.
        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .padding(horizontal = 16.dp)
        ) {
            Text(
                stringResource(title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.heading5
            )
            // The 16dp top padding is the only spacing between the subtitle and the title above
            // it.
            Text(
                stringResource(subtitle),
                modifier = Modifier.padding(top = 16.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body1
            )
        }
    }

    /**
     * isPaused is taken as a State so that reading its value inside the composable subscribes to
     * changes and restarts or stops playback.
     */
    @Composable
    fun AnimationSection(
        animationName: String,
        isPaused: State<Boolean>,
    ) {
        // Padding comes before height, so the 323dp applies to the content area and the box is
        // 363dp tall overall. The background covers all 363dp.
        Box(
            Modifier
                .background(LocalColors.current.background.primary)
                .fillMaxWidth()
                .padding(bottom = 40.dp)
                .height(323.dp)
        ) {
            // The 295dp panel fills the top of the 323dp content area, leaving 28dp below it. The
            // bottom-aligned animation can extend into that gap past the panel's edge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(295.dp)
                    .background(Color(0xFFFFCD65), LocalShapes.current.large)
            )
            // The asset path is built from the name. For example, "intro" loads lottie/intro.json.
            // The composition is null until loading finishes, and LottieAnimation draws nothing
            // until then.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset("lottie/$animationName.json")
            )
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                isPlaying = !isPaused.value,
                iterations = LottieConstants.IterateForever,
            )
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

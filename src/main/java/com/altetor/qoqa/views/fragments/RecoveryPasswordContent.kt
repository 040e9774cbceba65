package com.altetor.qoqa.views.fragments

import androidx.activity.t_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import app.ui3.PasswordRecoveryScreen
import screens.ScreenMode
import app.ui3.SignInOtterKt
import colors.AppTheme
import colors.LocalAppTheme
import app.screens.RecoveryPasswordFragmentArgs

/**
 * Screen body: a full-size column on the theme background, padded 40 dp at the top, holding the
 * recovery form followed by SignInOtter.
 */
class RecoveryPasswordContent(fragment: RecoveryPasswordFragment) : Function2<Composer, Int, Unit> {
    val fragment: RecoveryPasswordFragment = fragment

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the body when the changed bits report no parameter change and the composer allows
        // skipping.
        if ((changed and 11) == 2 && composer.skipping)
        {
            composer.skipToGroupEnd()
        }
        else
        {
            val scrollState = t_2.z(composer)
            // Each start group call must be closed by its matching end call, in reverse order.
            // Unbalanced groups corrupt the composition.
            composer.startReplaceableGroup(639077797)
            val theme = composer.consume(LocalAppTheme) as AppTheme
            composer.endReplaceableGroup()
            val modifier = t_2.F(Modifier.background(theme.colors.background.primary).fillMaxSize(), scrollState).padding(top = 40.dp)
            // Column layout holding the recovery form
            composer.startReplaceableGroup(-483455358)
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            val viewConfiguration = composer.consume(LocalViewConfiguration)
            val factory = ComposeUiNode.Constructor
            val materializer = materializerOf(modifier)
            if (composer.applier !is Applier<*>)
            {
                invalidApplier()
            }
            composer.startReusableNode()
            // A node is created on first insertion; later recompositions reuse the existing node.
            if (composer.inserting)
            {
                composer.createNode(factory)
            }
            else
            {
                composer.useNode()
            }
            // Reuse stays disabled while the layout properties are written, then is enabled again.
            composer.disableReusing()
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(density, ComposeUiNode.SetDensity)
            Updater<ComposeUiNode>(composer).set(layoutDirection, ComposeUiNode.SetLayoutDirection)
            Updater<ComposeUiNode>(composer).set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
            composer.enableReusing()
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // The cast requires passwordViewModel to hold RecoveryPasswordFragmentArgs; any other
            // value throws ClassCastException.
            PasswordRecoveryScreen.PasswordRecoveryContent((fragment.passwordViewModel.value as RecoveryPasswordFragmentArgs).email, ScreenMode.FULLSCREEN, composer, 48, 0)
            // Placed after the form because the column stacks its children from the top.
            SignInOtterKt.SignInOtter(null, composer, 0, 1)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}

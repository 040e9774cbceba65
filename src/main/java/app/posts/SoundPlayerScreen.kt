package app.posts

import app.support.e7_2
import app.support.w3_2
import app.support.x3_2
import app.interop.o2_2
import app.interop.q2_2
import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import components.CloseButtons
import designsystem.AppShapeLocals
import designsystem.AppShapes
import app.camera.internal.n2_2
import colors.AppTheme
import app.barcode.cd_2
import ye.r9_2

/**
 * Picks the media by state.type ordinal: 0 draws a still image, 1 a player, and any other ordinal
 * draws nothing.
 */
fun PlayerContent(
    modifier: s1.l_2,
    state: MarketingCardState,
    composer: d2.g_2,
    changed: Int
) {
    val composerImpl = composer.o(1564938507)

    when (state.type.ordinal) {
        0 -> {
            // Each branch opens and closes its own group with a distinct key, so switching type
            // never reuses another branch's slots.
            composerImpl.e(1868484858)
            val ratio = state.ratio
            // Only images with a positive aspect ratio are shown
            if ((ratio ?: 0.0f) > 0.0f) {
                val imageModel = state.imageModel
                val contentScale = i3.f_2.a_2.a
                // The modifier receives the reciprocal of ratio: 1.25 becomes 0.8.
                val aspectModifier = r9_2.k(s1.p1_2.i(p2.h_2.a_2.D), 1 / (ratio ?: 0.7f))
                composerImpl.e(-1567503306)
                val shapes = composerImpl.x(AppShapeLocals.LocalAppShapes) as AppShapes
                composerImpl.S(false)
                l8.n_2.a(
                    imageModel,
                    null,
                    sa.b_2.m(aspectModifier, shapes.media),
                    null,
                    null,
                    null,
                    contentScale,
                    0.0f,
                    null,
                    0,
                    composerImpl,
                    1572920,
                    952
                )
            }
            composerImpl.S(false)
        }
        1 -> {
            composerImpl.e(1868485376)
            ExoPlayerView(
                modifier = modifier,
                state = state,
                composer = composerImpl,
                changed = changed and 0xe or 0x40
            )
            composerImpl.S(false)
        }
        else -> {
            composerImpl.e(1868485406)
            composerImpl.S(false)
        }
    }

    // Registers a restart lambda that re-runs this function with the same arguments and bit 0 of
    // changed set.
    composerImpl.V()?.a { nextComposer: d2.g_2, _: Int ->
        PlayerContent(
            modifier = modifier,
            state = state,
            composer = nextComposer,
            changed = changed or 1
        )
    }
}

/**
 * Plays state.imageModel through a player kept across recompositions, with a mute toggle drawn
 * over the media.
 */
fun ExoPlayerView(
    modifier: s1.l_2,
    state: MarketingCardState,
    composer: d2.g_2,
    changed: Int
) {
    val composerImpl = composer.o(-791489117)

    // HTTP client resolved from Koin
    composerImpl.e(860969189)
    // Throws IllegalStateException when no Koin application is running.
    val koinApplication = z3_2.G
        ?: throw IllegalStateException("KoinApplication has not been started".toString())
    val scope = koinApplication.a.d
    composerImpl.e(511388516)
    val clientInvalid = composerImpl.H(null) or composerImpl.H(null)
    var clientValue = composerImpl.c0()
    // The client is resolved only when the slot is empty or invalidated, then stored so later
    // recompositions reuse it.
    if (clientInvalid || clientValue === d2.g_2.a_2.a) {
        clientValue = scope.a(null, bx.x_2::class, null)
        composerImpl.G0(clientValue)
    }
    composerImpl.S(false)
    composerImpl.S(false)
    val httpClient = clientValue as bx.x_2

    // Media cache resolved from Koin
    composerImpl.e(860969189)
    val cacheKoinApplication = z3_2.G
        ?: throw IllegalStateException("KoinApplication has not been started".toString())
    val cacheScope = cacheKoinApplication.a.d
    composerImpl.e(511388516)
    val cacheInvalid = composerImpl.H(null) or composerImpl.H(null)
    var cacheValue = composerImpl.c0()
    // The cache follows the same rule as the client: it is resolved once per slot and reused
    // afterwards.
    if (cacheInvalid || cacheValue === d2.g_2.a_2.a) {
        cacheValue = cacheScope.a(null, com.google.android.exoplayer2.upstream.cache.c_2::class, null)
        composerImpl.G0(cacheValue)
    }
    composerImpl.S(false)
    composerImpl.S(false)
    val cache = cacheValue as com.google.android.exoplayer2.upstream.cache.c_2

    // Muted state, starts muted
    composerImpl.e(-492369756)
    var mutedValue = composerImpl.c0()
    val empty = d2.g_2.a_2.a
    if (mutedValue === empty) {
        // The value is remembered in the slot, so recomposition never resets a user's toggle back
        // to true.
        mutedValue = ck.u_2.t(true)
        composerImpl.G0(mutedValue)
    }
    composerImpl.S(false)
    val muted = mutedValue as d2.k1<Boolean>

    val context = composerImpl.x(androidx.compose.ui.platform.j0_2.b_4) as Context

    composerImpl.e(-492369756)
    var playerValue = composerImpl.c0()
    // The player is built only on the first composition and then stored, so every recomposition
    // after that uses this same instance.
    if (playerValue === empty) {
        val builder = com.google.android.exoplayer2.j_2.b_2(context)
        val cacheDataSourceFactory = com.google.android.exoplayer2.upstream.cache.a_2.a_3()
        cacheDataSourceFactory.a = cache

        val unusedCacheFactory = vb.f_2.D

        val mediaSourceFactory = rc.f_2(cacheDataSourceFactory)

        // builder.t is still false here and is set true just before the player is built, so a
        // builder is never built twice.
        hd.a_2.d(!builder.t)
        builder.d = ob.e_2(mediaSourceFactory)

        hd.a_2.d(!builder.t)
        builder.t = true
        val player = com.google.android.exoplayer2.k_2(builder)
        composerImpl.G0(player)
        playerValue = player
    }
    composerImpl.S(false)
    val exoPlayer = playerValue as com.google.android.exoplayer2.j_2

    // This runs on every recomposition, so flipping muted switches the volume between 0 and 1.
    exoPlayer.setVolume(if (muted.value) 0.0f else 1.0f)
    exoPlayer.F(2)

    val dataSourceFactory = ub.b_2.a_2(httpClient)
    val extractorsFactory = vb.f_2()

    val extractorsProvider = n2_2(extractorsFactory)
    val lock = Any()
    val loadErrorPolicy = com.google.android.exoplayer2.upstream.d_2()

    val urlValue = state.imageModel
    // imageModel must be a String on this path; any other type throws ClassCastException.
    val urlString = urlValue as String

    val unusedMediaItemCreator = com.google.android.exoplayer2.q_2.J
    val builder = com.google.android.exoplayer2.q_2.a_2()
    builder.b = Uri.parse(urlString)
    val mediaItem = builder.a()

    val local = mediaItem.E!!
    val unusedLocalField = local.g

    val drmCfg = mediaItem.E.c

    val drmSessionManager: com.google.android.exoplayer2.drm.d_2
    // A DRM session manager is built only when the media item has a DRM configuration and
    // hd.f0_2.a is at least 18; otherwise the default d_2.a is used.
    if (drmCfg != null && hd.f0_2.a >= 18) {
        drmSessionManager = synchronized(lock) {
            var manager: DefaultDrmSessionManager? = null
            if (!hd.f0_2.a(drmCfg, null)) {
                manager = com.google.android.exoplayer2.drm.a_2.a(drmCfg)
            }
            manager!!
        }
    } else {
        drmSessionManager = com.google.android.exoplayer2.drm.d_2.a
    }

    exoPlayer.a(
        rc.v_2(
            mediaItem,
            dataSourceFactory,
            extractorsProvider,
            drmSessionManager,
            loadErrorPolicy,
            1048576
        )
    )
    exoPlayer.e()

    val companion = p2.h_2.a_2.D
    val fillModifier = s1.p1_2.i(companion)
    val ratio = state.ratio
    // Without a ratio the reciprocal of 0.7 is used, about 1.43.
    val playerModifier = sa.b_2.m(
        r9_2.k(fillModifier, 1 / (ratio ?: 0.7f)),
        AppTheme.shapes(composerImpl).media
    )

    // The view factory binds the remembered player, fills its parent because -1 is MATCH_PARENT,
    // and hides the playback controller.
    f4.b_2.a(
        { _: Context ->
            val playerView = com.google.android.exoplayer2.ui.e_2(context)
            playerView.setPlayer(exoPlayer)
            playerView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            playerView.setUseController(false)
            playerView
        },
        playerModifier,
        null,
        composerImpl,
        0,
        4
    )

    // Starts playback and observes state.lifecycle with the muted state; the observer is skipped
    // when lifecycle is null.
    val effectBlock = { _: d2.s0_2 ->
        exoPlayer.r(true)
        val lifecycleObserver = MuteStateLifecycleObserver(muted)
        val lifecycle = state.lifecycle
        lifecycle?.a(lifecycleObserver)
        PlayerDisposableResult(exoPlayer, state, lifecycleObserver)
    }
    // Because the key is Unit, this effect is never restarted by recomposition, only when it
    // enters composition.
    d2.u0_2.b(Unit, effectBlock, composerImpl)

    // Sound toggle button aligned inside the parent box
    val padding = 16f
    val alignedModifier = modifier.b(
        ej.b_2.x(companion, padding, 0.0f, 0.0f, padding, 6),
        p2.a_2.a_3.g
    )
    composerImpl.e(733328855)
    val topStart = p2.a_2.a_3.a
    val measurePolicy = s1.j_2.c(topStart, false, composerImpl)
    composerImpl.e(-1323940314)
    val localDensity = androidx.compose.ui.platform.e1_2.e_4
    val density = composerImpl.x(localDensity) as e4.b_2
    val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
    val layoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
    val viewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val nodeConstructor = k3.f_2.a_2.b_4
    val boxContent = y1.b1_2.s(alignedModifier)
    // Emitting a node requires a d2.d_2 applier; any other applier ends in a NullPointerException.
    if (composerImpl.a !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeConstructor)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    val setMeasurePolicy = k3.f_2.a_2.e_4
    q2_2.r0(composerImpl, measurePolicy, setMeasurePolicy)
    val setDensity = k3.f_2.a_2.d_4
    q2_2.r0(composerImpl, density, setDensity)
    val setLayoutDirection = k3.f_2.a_2.f
    q2_2.r0(composerImpl, layoutDirection, setLayoutDirection)
    val setViewConfiguration = k3.f_2.a_2.g
    d5.i_2.a(
        0,
        boxContent,
        i3.d0_2.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
        composerImpl,
        2058660585,
        -2137368960
    )

    val buttonModifier = sa.b_2.m(
        q2_2.o(
            s1.p1_2.n(companion, 40f),
            AppTheme.colors(composerImpl).background.control,
            AppTheme.shapes(composerImpl).control
        ),
        AppTheme.shapes(composerImpl).control
    )
    composerImpl.e(1157296644)
    val mutedChanged = composerImpl.H(muted)
    var toggleValue = composerImpl.c0()
    // The toggle lambda is rebuilt only when the muted state object changes, so taps keep flipping
    // the same state.
    if (mutedChanged || toggleValue === empty) {
        toggleValue = {
            muted.value = !muted.value
        }
        composerImpl.G0(toggleValue)
    }
    composerImpl.S(false)
    val toggleModifier = p1.s_2.d(buttonModifier, false, toggleValue as () -> Unit, 7)

    val buttonMeasurePolicy = x3_2.a(composerImpl, 733328855, topStart, false, composerImpl, -1323940314)
    val buttonDensity = composerImpl.x(localDensity) as e4.b_2
    val buttonLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val buttonViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val buttonContent = y1.b1_2.s(toggleModifier)
    if (composerImpl.a !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeConstructor)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        buttonContent,
        w3_2.a(
            composerImpl, buttonMeasurePolicy, setMeasurePolicy,
            composerImpl, buttonDensity, setDensity,
            composerImpl, buttonLayoutDirection, setLayoutDirection,
            composerImpl, buttonViewConfiguration, setViewConfiguration,
            composerImpl
        ),
        composerImpl,
        2058660585,
        -2137368960
    )

    val soundIcon = cd_2.k(
        if (muted.value) R.drawable.ic_sound_play else R.drawable.ic_sound_mute,
        composerImpl
    )
    val iconModifier = s1.p1_2.n(companion, 24f)
    val center = p2.a_2.a_3.e
    a2.o2_2.a(
        soundIcon,
        null,
        iconModifier.g0(s1.i_2(center, false)),
        AppTheme.colors(composerImpl).content.primary,
        composerImpl,
        56,
        0
    )
    // These calls close the button box and then the outer box in the reverse of their opening
    // order; unbalanced groups break the composition.
    b4.k_2.j(composerImpl, false, false, true, false)
    b4.k_2.j(composerImpl, false, false, false, true)
    composerImpl.S(false)
    composerImpl.S(false)

    composerImpl.V()?.a { nextComposer: d2.g_2, _: Int ->
        ExoPlayerView(
            modifier = modifier,
            state = state,
            composer = nextComposer,
            changed = changed or 1
        )
    }
}

/**
 * Lays out a clickable card column: a media box with an optional close button, an optional title,
 * an optional subtitle and a 16 spacer.
 */
fun PlayerOverlay(
    state: MarketingCardState,
    modifier: p2.h_2?,
    composer: d2.g_2,
    changed: Int,
    changed2: Int
) {
    val composerImpl = composer.o(-76680959)
    val companion: p2.h_2 = p2.h_2.a_2.D

    // Bit 2 of changed2 marks the default modifier
    val modifier2 = if ((changed2 and 2) != 0) {
        companion
    } else {
        // When bit 2 is clear, modifier must be non-null or this throws.
        modifier!!
    }

    // A tap with a null onClick does nothing.
    val cardModifier = s1.p1_2.i(
        p1.s_2.d(
            sa.b_2.m(
                ah.y0_2.f(
                    q2_2.o(
                        companion,
                        AppTheme.colors(composerImpl).background.card,
                        AppTheme.shapes(composerImpl).card
                    ),
                    2f,
                    AppTheme.colors(composerImpl).background.card,
                    AppTheme.shapes(composerImpl).card
                ),
                AppTheme.shapes(composerImpl).card
            ),
            false,
            { state.onClick?.invoke() },
            7
        )
    ).g0(modifier2)

    composerImpl.e(-483455358)
    val columnMeasurePolicy = s1.r_2.a(s1.d_2.c, p2.a_2.a_3.m, composerImpl)
    composerImpl.e(-1323940314)
    val localDensity = androidx.compose.ui.platform.e1_2.e_4
    val density = composerImpl.x(localDensity) as e4.b_2
    val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
    val layoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
    val viewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val nodeConstructor = k3.f_2.a_2.b_4
    val columnContent = y1.b1_2.s(cardModifier)
    val applier = composerImpl.a
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeConstructor)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    val setMeasurePolicy = k3.f_2.a_2.e_4
    q2_2.r0(composerImpl, columnMeasurePolicy, setMeasurePolicy)
    val setDensity = k3.f_2.a_2.d_4
    q2_2.r0(composerImpl, density, setDensity)
    val setLayoutDirection = k3.f_2.a_2.f
    q2_2.r0(composerImpl, layoutDirection, setLayoutDirection)
    val setViewConfiguration = k3.f_2.a_2.g
    d5.i_2.a(
        0,
        columnContent,
        i3.d0_2.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
        composerImpl,
        2058660585,
        -1163856341
    )

    // Media box
    composerImpl.e(733328855)
    val topStart = p2.a_2.a_3.a
    val boxMeasurePolicy = s1.j_2.c(topStart, false, composerImpl)
    composerImpl.e(-1323940314)
    val boxDensity = composerImpl.x(localDensity) as e4.b_2
    val boxLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
    val boxViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
    val boxContent = y1.b1_2.s(companion)
    if (applier !is d2.d_2) {
        o2_2.k()
        throw NullPointerException()
    }
    composerImpl.q()
    if (composerImpl.L) {
        composerImpl.s(nodeConstructor)
    } else {
        composerImpl.z()
    }
    composerImpl.x = false
    d5.i_2.a(
        0,
        boxContent,
        w3_2.a(
            composerImpl, boxMeasurePolicy, setMeasurePolicy,
            composerImpl, boxDensity, setDensity,
            composerImpl, boxLayoutDirection, setLayoutDirection,
            composerImpl, boxViewConfiguration, setViewConfiguration,
            composerImpl
        ),
        composerImpl,
        2058660585,
        -2137368960
    )
    val boxScope = s1.m_2.a
    // 70 is 0x46, which is the same value PlayerContent hands on to ExoPlayerView when bits 1 to 3
    // of changed are 0b110.
    PlayerContent(boxScope, state, composerImpl, 70)

    composerImpl.e(-2056407620)
    // The close button is emitted only when onClose is set; its group is opened either way so the
    // slot layout stays stable.
    if (state.onClose != null) {
        val closePadding = 16f
        val closeModifier = boxScope.b(
            ej.b_2.x(companion, 0.0f, closePadding, closePadding, 0.0f, 9),
            p2.a_2.a_3.c
        )
        val closeMeasurePolicy = x3_2.a(composerImpl, 733328855, topStart, false, composerImpl, -1323940314)
        val closeDensity = composerImpl.x(localDensity) as e4.b_2
        val closeLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
        val closeViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
        val closeContent = y1.b1_2.s(closeModifier)
        if (applier !is d2.d_2) {
            o2_2.k()
            throw NullPointerException()
        }
        composerImpl.q()
        if (composerImpl.L) {
            composerImpl.s(nodeConstructor)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        d5.i_2.a(
            0,
            closeContent,
            w3_2.a(
                composerImpl, closeMeasurePolicy, setMeasurePolicy,
                composerImpl, closeDensity, setDensity,
                composerImpl, closeLayoutDirection, setLayoutDirection,
                composerImpl, closeViewConfiguration, setViewConfiguration,
                composerImpl
            ),
            composerImpl,
            2058660585,
            -2137368960
        )
        CloseButtons.CloseButton(
            s1.p1_2.m(companion, 40f),
            0L,
            { state.onClose!!.invoke() },
            composerImpl,
            6,
            2
        )
        b4.k_2.j(composerImpl, false, false, true, false)
        composerImpl.S(false)
    }
    b4.k_2.j(composerImpl, false, false, false, true)
    composerImpl.S(false)
    composerImpl.S(false)

    composerImpl.e(-2056407195)
    val title = state.title
    // The group around the title is opened even when title is null, so a title appearing or
    // disappearing does not shift later slots.
    if (title != null) {
        val textColor = AppTheme.colors(composerImpl).content.primary
        val titleStyle = AppTheme.typography(composerImpl).title
        val textPadding = 16f
        e7_2.c(
            title,
            ej.b_2.x(companion, textPadding, textPadding, textPadding, 0.0f, 8),
            textColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            titleStyle,
            composerImpl,
            0,
            0,
            32760
        )
    }
    composerImpl.S(false)

    composerImpl.e(-2056406840)
    val subtitle = state.subtitle
    // The subtitle follows the same rule: its group exists whether or not subtitle is null.
    if (subtitle != null) {
        val textColor = AppTheme.colors(composerImpl).content.primary
        val subtitleStyle = AppTheme.typography(composerImpl).subtitle
        val textPadding = 16f
        e7_2.c(
            subtitle,
            ej.b_2.x(companion, textPadding, 8f, textPadding, 0.0f, 8),
            textColor,
            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            subtitleStyle,
            composerImpl,
            0,
            0,
            32760
        )
    }
    composerImpl.S(false)

    androidx.activity.t_2.e(s1.p1_2.j(companion, 16f), composerImpl, 6)
    composerImpl.S(false)
    composerImpl.S(false)
    composerImpl.S(true)
    composerImpl.S(false)
    composerImpl.S(false)

    // The restart lambda passes the resolved modifier2, and because changed2 is unchanged the
    // default bit still applies.
    composerImpl.V()?.a { nextComposer: d2.g_2, _: Int ->
        PlayerOverlay(
            state = state,
            modifier = modifier2,
            composer = nextComposer,
            changed = changed or 1,
            changed2 = changed2
        )
    }
}

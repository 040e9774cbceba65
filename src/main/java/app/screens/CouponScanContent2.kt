package app.screens

import timber.log.Timber

import android.os.Build
import android.text.TextUtils
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.views.fragments.ScanCouponFragment
import components.NotificationData
import components.Notifications
import kotlin.jvm.internal.Lambda
import util.Event
import viewmodels.ScanCouponViewModel

internal class CouponScanContent2(private val fragment: ScanCouponFragment, private val root: ComposeView) :
        Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as d2.g_2
        // Only bits 0, 1 and 3 of the flags take part in the test. For example, 0x6 and 0xB gives
        // 2, while 0x7 and 0xB gives 3.
        val changed: Int = (p2 as Number).toInt() and 0xB
        if (changed == 2 && composer.r()) {
            composer.v()
        } else {
            // A result of 0 is Android's PERMISSION_GRANTED. This check runs on every pass of the
            // body, not once per screen.
            if (t4.a_2.a(fragment.d0(), "android.permission.CAMERA") == 0) {
                Timber.i("Permission previously granted")
            } else {
                val activity = fragment.c0()
                // Whether the camera permission rationale should be shown before asking again
                val showRationale = if ((!a5.a_2.b()
                                && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA"))
                        || Build.VERSION.SDK_INT < 23) {
                    false
                } else {
                    s4.b_2.b_3.c(activity, "android.permission.CAMERA")
                }
                // When a rationale is due, only a log line is written and no permission request is
                // made on this pass.
                if (showRationale) {
                    Timber.i("Show camera permissions dialog")
                } else {
                    fragment.cameraPermissionLauncher.a("android.permission.CAMERA")
                }
            }
            // Each composer.e(key) below is closed by a composer.F() in reverse order. Adding or
            // dropping one breaks the nesting.
            composer.e(-1072256281)
            // Throws IllegalStateException with this message when no owner is present.
            val viewModelStoreOwner = checkNotNull(b6.a_2.a(composer)) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val defaultExtras = ah.k0_2.x(viewModelStoreOwner, composer)
            val koinApplication = checkNotNull(z3_2.G) { "KoinApplication has not been started" }
            val koinScope = koinApplication.a.d
            val backStackEntry = if (viewModelStoreOwner is g6.j_2) viewModelStoreOwner else null
            val arguments = backStackEntry?.F
            // The entry's own arguments are used only when the owner is a g6.j_2 with non-null F.
            // Otherwise defaultExtras is passed.
            val entryExtras = if (backStackEntry != null && arguments != null) {
                ah.w_2.h(arguments, viewModelStoreOwner)
            } else {
                null
            }
            val viewModelClass = ScanCouponViewModel::class
            val viewModelStore = viewModelStoreOwner.z()
            val resolved = ah.y0_2.A(viewModelClass, viewModelStore, null, entryExtras ?: defaultExtras, null, koinScope, null)
            composer.F()
            val couponViewModel = resolved as ScanCouponViewModel
            val messageState = androidx.activity.o_2.B(couponViewModel.messages, composer)
            val contentState = androidx.activity.o_2.B(couponViewModel.contentData, composer)
            val sheetContentState = androidx.activity.o_2.B(couponViewModel.sheetData, composer)
            composer.e(-492369756)
            var rememberedText = composer.f()
            val empty = d2.g_2.a_2.a
            // The text state starts as "" and is stored once with composer.A. Later passes reuse
            // the same object, compared by identity with the empty sentinel.
            if (rememberedText === empty) {
                rememberedText = ck.u_2.t("")
                composer.A(rememberedText)
            }
            composer.F()
            @Suppress("UNCHECKED_CAST")
            val textState = rememberedText as androidx.compose.runtime.MutableState<String>
            val event = messageState.value as Event?
            @Suppress("UNCHECKED_CAST")
            val notification = if (event != null) {
                event.content() as Function2<Any?, Any?, Any?>?
            } else {
                null
            }
            composer.e(-573966480)
            // No notification is drawn when there is no event or its content is null.
            if (notification != null) {
                Notifications.Notification(notification.invoke(composer, 0) as NotificationData, composer, 0)
            }
            composer.F()
            // The outer group wraps the remembered-scope group that is closed at 122. The F at 124
            // closes this one.
            composer.e(773894976)
            composer.e(-492369756)
            val rememberedScope = composer.f()
            val scopeCanceller = if (rememberedScope === empty) {
                androidx.activity.e_2.c(d2.u0_2.h(composer), composer)
            } else {
                rememberedScope
            }
            composer.F()
            val coroutineScope = (scopeCanceller as d2.l0_2).D
            composer.F()
            val sheetState = a2.j3_2.c(null, true, ScanCouponSheetConfirmChange(fragment), composer, 2)
            // Both actions share one coroutine scope and one sheet state, so either can act on the
            // same sheet.
            val sheetAction = ScanCouponSheetAction(fragment, coroutineScope, sheetState)
            val contentAction = ScanCouponContentAction(fragment, coroutineScope, sheetState)
            a2.j3_2.a(androidx.activity.o_2.q(composer, 355516737, ScanCouponSheetContent(fragment, sheetContentState, couponViewModel, sheetAction)),
                    null, sheetState, null, 0.0f, 0L, 0L, 0L,
                    androidx.activity.o_2.q(composer, -75670599, ScanCouponMainContent(contentAction, fragment, contentState, root, couponViewModel, textState)),
                    composer, 100663302, 250)
        }
        return Unit
    }

}

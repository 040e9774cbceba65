/*
 * Scans QR codes from the camera and shows a list of offers to pick from, inside a fragment whose
 * whole UI is Compose. The fragment creates a ComposeView and hands itself and that view to
 * ScanCouponComposable, which can then call the composables declared here. CameraPreview gets the
 * camera provider asynchronously, binds a preview and an image analyzer to the lifecycle, and
 * sends each frame to an ML Kit QR scanner whose results pass through BarcodeScanResultHandler to
 * onTextFound. ScanCouponScreen draws torch and manual-entry buttons over that preview and passes
 * the torch state into CameraPreview.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PartnerPageOffer
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import components.OfferTileComposable
import components.OfferTileModel
import colors.DesignTheme
import app.ui.components.image
import app.widgets.IconKind as AppIcon
import org.koin.androidx.compose.koinViewModel
import colors.ProvideCompose
import app.screens.BarcodeScanResultHandler
import app.screens.BaseFragment
import app.screens.ScanCouponComposable
import app.viewmodel2.CouponViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanCouponFragment : BaseFragment() {
    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires. The result callback
     * is empty, so a grant or denial has no direct effect inside this class.
     */
    val launcher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Passing both the fragment and the ComposeView lets the shared composable reach
                // this fragment's composables and the hosting view.
                ScanCouponComposable(fragment = this@ScanCouponFragment, containerView = this)
            }
        }

    /**
     * Lays out a scrollable column with a heading and one tile per offer, in list order. Tapping a
     * tile calls offerCallback with that tile's offer; an empty list shows only the heading and
     * the bottom spacer.
     */
    @Composable
    fun renderCouponContent(
        offers: List<PartnerPageOffer>,
        offerCallback: (PartnerPageOffer) -> Unit,
    ) {
        val colors = ProvideCompose.colors

        Column(
            modifier =
                Modifier
                    .background(color = colors.frame.background)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(id = R.string.couponcode_validation_choose_offer),
                modifier = Modifier.padding(vertical = 12.dp),
                color = colors.text.onBackground,
                style = ProvideCompose.typography.largeBold,
            )

            // A null title or id is passed to the tile as an empty string; the remaining
            // positional arguments are fixed for every tile.
            offers.forEach { offer ->
                OfferTileComposable(
                    OfferTileModel(
                        offer.title ?: "",
                        offer.imageUrls,
                        offer.subtitle,
                        null,
                        true,
                        null,
                        { offerCallback(offer) },
                        false,
                        false,
                        true,
                        true,
                        false,
                        offer.id ?: "",
                        1,
                    ),
                )
            }

            // Adds 40dp of scrollable space after the last tile.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    /**
     * The opt-in is needed because the analyzer reads imageProxy.image, which CameraX marks as
     * experimental.
     */
    @OptIn(ExperimentalGetImage::class)
    @Composable
    fun CameraPreview(
        scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
        cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
        implementationMode: PreviewView.ImplementationMode = PreviewView.ImplementationMode.COMPATIBLE,
        torchEnabled: Boolean = false,
        onTextFound: (String) -> Unit,
    ) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current

        // Starts as null and is set on the main thread once the provider future completes; until
        // then the remember block below binds nothing and camera stays null.
        val cameraProvider by produceState<ProcessCameraProvider?>(initialValue = null) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener(
                { value = cameraProviderFuture.get() },
                ContextCompat.getMainExecutor(context),
            )
        }

        // Remembered so that the instance whose surface provider is set in the AndroidView factory
        // is the same one bound to the camera.
        val preview = remember { Preview.Builder().setTargetResolution(Size(500, 500)).build() }

        val imageAnalyzer =
            ImageAnalysis.Builder()
                .setTargetResolution(Size(500, 500))
                .build()

        // Restricted to QR codes, so other barcode formats in the frame are not reported.
        val barcodeScanner =
            BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                    .build(),
            )

        // A single thread means frames are analyzed one at a time, in order.
        val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

        imageAnalyzer.setAnalyzer(cameraExecutor) { imageProxy ->
            val mediaImage = imageProxy.image
            // The proxy must be closed even when there is no image, otherwise CameraX delivers no
            // further frames.
            if (mediaImage == null) {
                imageProxy.close()
                return@setAnalyzer
            }
            // Passing the frame's rotation lets the scanner read codes regardless of how the
            // device is held.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // Scanning is asynchronous, so the proxy is closed in the completion listener, which
            // runs after both success and failure; closing it earlier would free the image buffer
            // while the scanner may still be reading it.
            barcodeScanner.process(image)
                .addOnSuccessListener { barcodes ->
                    BarcodeScanResultHandler(onTextFound)(barcodes)
                }
                .addOnCompleteListener { imageProxy.close() }
        }

        // Binds the use cases again once the camera provider is available
        val camera =
            remember(cameraProvider) {
                // Unbinding first removes use cases left over from an earlier binding on the
                // shared provider before this pair is bound.
                cameraProvider?.let { provider ->
                    provider.unbindAll()
                    // Binding to the lifecycle owner makes CameraX start and stop the camera with
                    // that lifecycle.
                    provider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        *listOf(imageAnalyzer, preview).toTypedArray(),
                    )
                }
            }

        // Keyed on camera and torchEnabled, so it runs again on every toggle and once the camera
        // first becomes available; devices without a flash unit are skipped.
        LaunchedEffect(camera, torchEnabled) {
            if (camera != null && camera.cameraInfo.hasFlashUnit()) {
                camera.cameraControl.enableTorch(torchEnabled)
            }
        }

        DisposableEffect(Unit) {
            // cameraProvider is a delegated property, so it is read when disposal happens rather
            // than when the effect starts, and a provider that arrived later is still unbound.
            onDispose { cameraProvider?.unbindAll() }
        }

        // The factory runs once, so the PreviewView and its surface-provider link are created only
        // on first composition.
        AndroidView(
            factory = { _ ->
                PreviewView(context).apply {
                    this.scaleType = scaleType
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    this.implementationMode = implementationMode
                    preview.setSurfaceProvider(surfaceProvider)
                }
            },
            modifier =
                Modifier
                    .fillMaxSize()
                    .aspectRatio(1f),
        )
    }

    /**
     * Overlays two 40dp buttons on the camera preview; scanned text goes straight to onTextFound.
     */
    @Composable
    fun ScanCouponScreen(onTextFound: (String) -> Unit) {
        val viewModel = koinViewModel<CouponViewModel>()

        Box {
            // Held inside the Box, so the torch starts off again whenever the screen re-enters
            // composition.
            var torchEnabled by remember { mutableStateOf(false) }

            CameraPreview(torchEnabled = torchEnabled, onTextFound = onTextFound)

            // Padding is applied before the background, so it acts as an outer margin, while the
            // final 8dp padding sits inside the 40dp box and leaves a 24dp icon (40 − 2 × 8).
            // Tapping flips torchEnabled, which updates the icon and reruns the torch effect in
            // CameraPreview.
            Icon(
                painter =
                    painterResource(
                        id = (if (torchEnabled) AppIcon.LIGHTBULB_ON else AppIcon.LIGHTBULB_OFF).image,
                    ),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(end = 8.dp, bottom = 8.dp)
                        .background(
                            DesignTheme.colors.background.secondary.copy(alpha = 0.7f),
                            DesignTheme.shapes.medium,
                        )
                        .clip(DesignTheme.shapes.medium)
                        .size(40.dp)
                        .align(Alignment.BottomEnd)
                        .clickable { torchEnabled = !torchEnabled }
                        .padding(8.dp),
                tint = DesignTheme.colors.content.primary,
            )

            // Uses the same layout as the torch button, mirrored to the bottom start; tapping it
            // asks the view model to open code input instead of scanning.
            Icon(
                painter = painterResource(id = AppIcon.PENCIL.image),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(start = 8.dp, bottom = 8.dp)
                        .background(
                            DesignTheme.colors.background.secondary.copy(alpha = 0.7f),
                            DesignTheme.shapes.medium,
                        )
                        .clip(DesignTheme.shapes.medium)
                        .size(40.dp)
                        .align(Alignment.BottomStart)
                        .clickable { viewModel.openCodeInput() }
                        .padding(8.dp),
                tint = DesignTheme.colors.content.primary,
            )
        }
    }
}

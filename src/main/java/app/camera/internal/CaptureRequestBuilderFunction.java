/*
 * Builds one capture request per capture stage and sets each request's template, reused result and
 * auto-exposure option from the pipeline's state. Each stage gets a completion future from a
 * SubmitResolver that holds its builder. The built requests are collected and passed to the camera
 * control in a single submitRequests call after the loop. The returned future completes when all
 * per-stage futures do, and an empty stage list submits an empty list and returns allOf over no
 * futures.
 */
package app.camera.internal;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CaptureRequestBuilderFunction implements futures.AsyncTransform {
    public final CapturePipeline.Pipeline session;
    public final List captureStages;
    public final int templateType;

    public CaptureRequestBuilderFunction(CapturePipeline.Pipeline pipeline, List captureStages, int templateType) {
        this.session = pipeline;
        this.captureStages = captureStages;
        this.templateType = templateType;
    }

    @Override
    public final concurrent.ListenableResult apply(Object obj) {
        CapturePipeline.Pipeline pipeline = this.session;
        TotalCaptureResult result = (TotalCaptureResult) obj;
        ArrayList arrayList = new ArrayList();
        ArrayList<androidx.camera.core.impl.d_2> arrayList2 = new ArrayList<>();
        Iterator it = this.captureStages.iterator();
        while (true) {
            OnSelectionChanged onSelectionChanged = pipeline.cameraControl;
            if (!it.hasNext()) {
                onSelectionChanged.submitRequests(arrayList2);
                return futures.FutureUtils.allOf(arrayList);
            }
            androidx.camera.core.impl.d_2 stage = (androidx.camera.core.impl.d_2) it.next();
            androidx.camera.core.impl.d_2.a_2 builder = new androidx.camera.core.impl.d_2.a_2(stage);
            shared.CaptureResultData resultData = null;
            int template = stage.c;
            boolean applyAeMode = true;
            // A stage with template 5 reuses a queued image's result only when all of these hold:
            // reprocess control is enabled and not suspended, an image is dequeued, enqueueing it
            // back succeeds, and its metadata carries a capture result.
            if (template == 5 && !onSelectionChanged.reprocessControl.isDisabled()) {
                ReprocessControl control = onSelectionChanged.reprocessControl;
                if (!control.isSuspended()) {
                    androidx.camera.core.j_2 image = control.dequeueImage();
                    if (image != null && control.enqueueImage(image)) {
                        imaging.ImageMetadata metadata = image.e0();
                        if (metadata instanceof capture.CapturedImageInfo) {
                            resultData = ((capture.CapturedImageInfo) metadata).result;
                        }
                    }
                }
            }
            if (resultData != null) {
                builder.g = resultData;
            } else {
                // Without a reused result the template is chosen here. Flash mode 3 with the flash
                // not yet fired forces 4; otherwise a stage template of -1 or 5 becomes 2, and any
                // other template stays. For example, template -1 with flash mode 0 gives 2.
                int newTemplate = -1;
                if (pipeline.flashMode == 3 && !pipeline.flashFired) {
                    newTemplate = 4;
                } else if (!(template != -1 && template != 5)) {
                    newTemplate = 2;
                }
                if (newTemplate != -1) {
                    builder.c = newTemplate;
                }
            }
            quirks.FlashWorkaround workaround = pipeline.workaround;
            // Auto-exposure mode 3 is added only when the workaround is both enabled and required
            // and this function was built with templateType 0.
            if (!(workaround.enabled && this.templateType == 0 && workaround.required)) {
                applyAeMode = false;
            }
            if (applyAeMode) {
                androidx.camera.core.impl.m_2 options = androidx.camera.core.impl.m_2.B();
                options.E(camera2config.Camera2Options.optionFor(CaptureRequest.CONTROL_AE_MODE), 3);
                builder.c(new camera2config.Camera2Options(androidx.camera.core.impl.n_2.A(options)));
            }
            arrayList.add(callbacks.FutureAdapter.getFuture(new SubmitResolver(pipeline, 0, builder)));
            arrayList2.add(builder.d());
        }
    }
}

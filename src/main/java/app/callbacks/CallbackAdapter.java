/*
 * Adapts one stored target object to two callback interfaces. c treats the target as the camera
 * control and schedules a completer swap on its executor. d treats it as a format and asks a
 * decoder candidate whether it supports that format.
 */
package app.callbacks;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import com.google.android.exoplayer2.n_2;

public final class CallbackAdapter implements h4.b_2.c_2, MediaCodecUtil.e_2 {
    public final Object target;

    public CallbackAdapter(Object input) {
        super();
        target = input;
        return;
    }

    @Override
    public final String c(h4.b_2.a_2 completer){
        Camera2CameraControl control = (Camera2CameraControl) this.target;
        control.getClass();
        control.executor.execute(new DispatchTask(control, 0, completer));
        return "clearCaptureRequestOptions";
    }

    @Override
    public final int d(Object inputFormat) {
        n_2 format = (n_2) this.target;
        com.google.android.exoplayer2.mediacodec.d_2 input = (com.google.android.exoplayer2.mediacodec.d_2) inputFormat;
        int i = -1;
        try {
            // A supported format gives 1 and an unsupported one gives 0. A query exception returns
            // -1, because i still holds its starting value.
            i = input.c(format) ? 1 : 0;
            return i;
        }
        catch(MediaCodecUtil.DecoderQueryException unused_decoder_exception) {
            return i;
        }
    }
}

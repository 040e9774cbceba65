/*
 * On a click, opens the holder's video URL with an ACTION_VIEW intent started from the image
 * view's context, so whichever activity handles that URI shows it.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import ch.altetor.api.json_api.ComponentVideo;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoComponentView holder;
    public final ImageView imageView;

    public VideoClickListener(VideoComponentView videoComponentView, ImageView imageView2) {
        this.holder = videoComponentView;
        this.imageView = imageView2;
    }

    @Override
    public final void onClick(View view) {
        VideoComponentView videoComponentView = this.holder;
        ImageView imageView2 = this.imageView;
        ComponentVideo componentVideo = videoComponentView.video;
        // If the component, its video or the URL is null at any step, the click does nothing.
        if (componentVideo != null) {
            ComponentVideo.Video video = componentVideo.getVideo();
            if (video != null) {
                String videoUrl = video.getVideoUrl();
                if (videoUrl != null) {
                    // Uri.parse does not validate the string, so the URL is passed to the intent
                    // exactly as stored.
                    imageView2.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(videoUrl)));
                }
            }
        }
    }
}

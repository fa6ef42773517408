/* Stand-in for Unity Ads' video player view (com.unity3d.services), which no registry here serves. */
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
	public VideoPlayerView(Context context) {
		super(context);
	}
}

package com.google.firebase

import android.media.AudioRouting
import android.media.MediaCodecInfo
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import com.unity3d.services.ads.video.VideoPlayerView
import java.util.Comparator
import java.util.PriorityQueue

object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(obj: Any?): AudioRouting.OnRoutingChangedListener? {
        // A null argument returns null, but a non-null object that is not a routing listener
        // throws ClassCastException.
        return obj as AudioRouting.OnRoutingChangedListener?
    }

    @JvmStatic
    fun m(comparator: Comparator<in Any?>?): PriorityQueue<Any?> {
        // A null comparator means natural ordering, so the elements must then be Comparable.
        return PriorityQueue<Any?>(comparator)
    }

    @JvmStatic
    fun m(i: Int, i2: Int, i3: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3)
    }

    @JvmStatic
    fun m(): PlaybackErrorEvent.Builder {
        return PlaybackErrorEvent.Builder()
    }

    @JvmStatic
    fun m_3(): PlaybackMetrics.Builder {
        return PlaybackMetrics.Builder()
    }

    @JvmStatic
    fun m(videoPlayerView: VideoPlayerView, i: Int) {
        videoPlayerView.setAudioFocusRequest(i)
    }

    @JvmStatic
    fun m_4() {
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$2`() {
    }
}

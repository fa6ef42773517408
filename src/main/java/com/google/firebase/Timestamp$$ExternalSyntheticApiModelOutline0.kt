/*
 * Groups static helpers, most of which forward their arguments to one platform or library call: a
 * listener cast, a priority queue, a video performance point, two media metrics builders and an
 * audio focus call on a video view. Three further methods have empty bodies. No state is shared,
 * so the helpers can be called in any order.
 */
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
    fun toOnRoutingChangedListener(obj: Any?): AudioRouting.OnRoutingChangedListener? {
        // A null argument yields null, and a non-null object that is not a routing listener throws
        // ClassCastException.
        return obj as AudioRouting.OnRoutingChangedListener?
    }

    @JvmStatic
    fun createPriorityQueue(comparator: Comparator<in Any?>?): PriorityQueue<Any?> {
        // With a null comparator the queue falls back to natural ordering, so the inserted
        // elements must then be Comparable.
        return PriorityQueue<Any?>(comparator)
    }

    @JvmStatic
    fun createPerformancePoint(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }

    @JvmStatic
    fun createPlaybackErrorEventBuilder(): PlaybackErrorEvent.Builder {
        return PlaybackErrorEvent.Builder()
    }

    @JvmStatic
    fun createPlaybackMetricsBuilder(): PlaybackMetrics.Builder {
        return PlaybackMetrics.Builder()
    }

    @JvmStatic
    fun setAudioFocusRequest(videoPlayerView: VideoPlayerView, focusGain: Int) {
        // The focus value reaches the view unchanged.
        videoPlayerView.setAudioFocusRequest(focusGain)
    }

    /**
     * Calling this, or the two methods below it, has no effect.
     */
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

// Stand-in for the Kuaishou ad SDK (see README): a content page, a feed of short videos.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import standin.ContentPageFragment;
import standin.StandIn;

/**
 * Its fragment is a teal feed of plain views. Entering an item starts its video, which completes
 * on the next turn of the looper; pausing the page pauses the video, resuming resumes it.
 */
public class KsContentPage implements ContentPageFragment.Page {
    /**
     * The feed here has a fixed number of items, whereas the real content page keeps loading more
     * videos as the user scrolls.
     */
    private final ContentItem[] items = new ContentItem[ContentPageFragment.ITEMS];
    private Fragment fragment;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PageScrollListener scrollListener;

    KsContentPage(long posId) {
        for (int i = 0; i < items.length; i++) {
            items[i] = new ContentItem(posId + "-" + (i + 1), i);
        }
    }

    /**
     * The same fragment on every call.
     */
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = ContentPageFragment.create(this, "KS content", 0xFF00838F);
        }
        return fragment;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setPageScrollListener(PageScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onPageEnter(int item) {
        final ContentItem entered = items[item];
        if (pageListener != null) {
            pageListener.onPageEnter(entered);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(entered);
            // Completion comes on the next looper turn even if the page is paused or left
            // meanwhile; the real page reports it when playback ends, and it can also report
            // errors, which never happens here.
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    videoListener.onVideoPlayCompleted(entered);
                }
            });
        }
    }

    @Override
    public void onPageResume(int item) {
        if (pageListener != null) {
            pageListener.onPageResume(items[item]);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayResume(items[item]);
        }
    }

    @Override
    public void onPagePause(int item) {
        if (pageListener != null) {
            pageListener.onPagePause(items[item]);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayPaused(items[item]);
        }
    }

    @Override
    public void onPageLeave(int item) {
        if (pageListener != null) {
            pageListener.onPageLeave(items[item]);
        }
    }

    @Override
    public void onPageScroll(int item, int offset, int offsetPixels) {
        if (scrollListener != null) {
            scrollListener.onNewsPageScrollListener(items[item], offset, offsetPixels);
        }
    }

    public static class ContentItem {
        public final String id;
        public final int position;

        public ContentItem(String id, int position) {
            this.id = id;
            this.position = position;
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface PageScrollListener {
        void onNewsPageScrollListener(ContentItem item, int offset, int offsetPixels);
    }
}

/*
 * Passes KsContentPage page and video events on to an SjmContentAdListener, giving each item and
 * any extra arguments unchanged. Every forwarding method does nothing when no listener was given.
 * Subclasses supply the actual page: here getFragment returns null, onRelease does nothing, and
 * setPosition and attachPosition only store positionIndex.
 */
package app.ad.adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwad.sdk.api.KsContentPage;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmContentAdListener;

public abstract class ContentAdBase {
    protected Activity activity;

    protected SjmContentAdListener listener;

    protected String codeId;

    protected int positionIndex;

    public ContentAdBase(Activity act, SjmContentAdListener listener, String codeId){
        activity=act;
        this.listener=listener;
        this.codeId=codeId;
    }

    public void onRelease(){

    }

    public void setPosition(int pos){
        positionIndex=pos;
    }

    /**
     * The FragmentManager is not used at this level; only the index is kept, just as setPosition
     * does.
     */
    public void attachPosition(int pos, FragmentManager fm){
        positionIndex=pos;
    }
    
    /**
     * Returns null unless a subclass overrides it, so callers must cope with having no fragment.
     */
    public Fragment getFragment(){
        return null;
    }

    /**
     * The error goes only to the listener; nothing is recorded or reported here.
     */
    protected void notifyError(SjmAdError error){
        if (listener!=null){
            listener.onSjmAdError(error);
        }
    }

    public void onPageEnter(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onPageEnter(item);
        }
    }

    public void onPageLeave(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onPageLeave(item);
        }
    }

    public void onPagePause(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onPagePause(item);
        }
    }

    public void onPageResume(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onPageResume(item);
        }
    }

    public void onVideoPlayCompleted(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onVideoPlayCompleted(item);
        }
    }

    /**
     * what and extra are handed on exactly as received.
     */
    public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
        if (listener!=null){
            listener.onVideoPlayError(item,what,extra);
        }
    }

    public void onVideoPlayPaused(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onVideoPlayPaused(item);
        }
    }

    public void onVideoPlayResume(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onVideoPlayResume(item);
        }
    }

    public void onVideoPlayStart(KsContentPage.ContentItem item){
        if (listener!=null){
            listener.onVideoPlayStart(item);
        }
    }
}

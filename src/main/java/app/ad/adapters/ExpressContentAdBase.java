/*
 * Relays KsContentPage page events, including scroll offsets, to an SjmExpressContentAdListener.
 * Each call does nothing when the listener is null. Subclasses own the page itself; here onRelease
 * is empty and setPosition only stores positionIndex.
 */
package app.ad.adapters;

import android.app.Activity;

import com.kwad.sdk.api.KsContentPage;
import com.sjm.sjmsdk.ad.SjmAdError;
import com.sjm.sjmsdk.ad.SjmExpressContentAdListener;

public abstract class ExpressContentAdBase {
    protected Activity activity;

    protected SjmExpressContentAdListener listener;

    protected String codeId;

    protected int positionIndex;

    public ExpressContentAdBase(Activity act, SjmExpressContentAdListener listener, String codeId){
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
     * Only the listener learns of the error; nothing is reported.
     */
    protected void notifyError(SjmAdError error){
        if (listener!=null){
            listener.onSjmAdError(error);
        }
    }

    /**
     * offset and offsetPixels go to the listener as given, with no conversion.
     */
    public void onNewsPageScrollListener(KsContentPage.ContentItem item, int offset, int offsetPixels){
        if (listener!=null){
            listener.onNewsPageScrollListener(item,offset,offsetPixels);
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
}

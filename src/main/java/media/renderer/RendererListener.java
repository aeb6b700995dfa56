/*
 * Receives per-renderer updates: a result code when an item changes, and total and position for
 * progress.
 */
package media.renderer;

import model.RendererItem;

public interface RendererListener {

    void onItemChanged(RendererItem rendererItem, int result);
    void onItemProgress(RendererItem rendererItem,int total,int postion);
}

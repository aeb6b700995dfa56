// Stand-in helper (see README): the fragment of a content page, shared by the content-page stand-ins.
package standin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/**
 * A vertical feed of ITEMS plain views, ITEM_HEIGHT pixels each. It tells its page when it is
 * shown (enter the first time, resume after), paused, removed (leave) and scrolled, with the item
 * at the top.
 */
public class ContentPageFragment extends Fragment {
    public static final int ITEMS = 3;
    public static final int ITEM_HEIGHT = 400;

    public interface Page {
        void onPageEnter(int item);

        void onPageResume(int item);

        void onPagePause(int item);

        void onPageLeave(int item);

        void onPageScroll(int item, int offset, int offsetPixels);
    }

    private Page page;
    private String word;
    private int color;
    private int item;
    private boolean entered;

    public static ContentPageFragment create(Page page, String word, int color) {
        ContentPageFragment fragment = new ContentPageFragment();
        fragment.page = page;
        fragment.word = word;
        fragment.color = color;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout items = new LinearLayout(inflater.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ITEMS; i++) {
            items.addView(StandIn.plainView(inflater.getContext(), word + " " + (i + 1), color, null),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
        }
        scroll.addView(items);
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                item = Math.min(y / ITEM_HEIGHT, ITEMS - 1);
                page.onPageScroll(item, y - oldY, y);
            }
        });
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entered) {
            page.onPageResume(item);
        } else {
            entered = true;
            page.onPageEnter(item);
        }
    }

    @Override
    public void onPause() {
        page.onPagePause(item);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        page.onPageLeave(item);
        super.onDestroyView();
    }
}

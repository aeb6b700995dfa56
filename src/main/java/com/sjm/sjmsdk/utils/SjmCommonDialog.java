package com.sjm.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows the given view.
 */
public class SjmCommonDialog extends Dialog {

    public SjmCommonDialog(Activity activity, View view) {
        super(activity);
        // Must come before setContentView: a window feature requested once content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}

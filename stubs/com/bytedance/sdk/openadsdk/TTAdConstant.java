// Stand-in for the CSJ ad SDK (see README): constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /**
     * What a plain ad does when clicked: it downloads nothing.
     */
    static final int INTERACTION_TYPE_BROWSER = 2;
}

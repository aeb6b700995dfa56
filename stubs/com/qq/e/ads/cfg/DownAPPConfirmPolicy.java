// Stand-in for the GDT ad SDK's config constants (see README): the app-download confirm policy.
package com.qq.e.ads.cfg;

public class DownAPPConfirmPolicy {
    public static final int NOConfirm = 2;
}

package com.sjm.sjmsdk;

/**
 * The app's user, as content pages know them.
 */
public class SjmUser {
    private final String userId;

    /**
     * The id goes into the content page's address as its user parameter.
     */
    public SjmUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

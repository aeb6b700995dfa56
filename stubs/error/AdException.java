// Stand-in for the iFlytek-style ad SDK of app.ads2 (see README): a failed request.
package error;

public class AdException extends Exception {
    private final int code;

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The same text as getMessage().
     */
    public String getErrorMessage() {
        return getMessage();
    }
}

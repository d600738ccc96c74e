/*
 * Checked exception that carries a GiabResult, so callers such as ConsumeRunnable can collect the
 * failure's code and message through getResult. The public constructors take a code and message,
 * with an optional cause, and build the result themselves.
 */
package com.telnevel.sdk.pay.giab;

public final class IabException extends Exception {

    private GiabResult result;

    private IabException(GiabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new GiabResult(response, message));
    }

    private IabException(GiabResult result, Exception cause) {
        // The exception message is taken from the result, so both report the same text.
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new GiabResult(response, message), cause);
    }

    // Returns the GiabResult
    public final GiabResult getResult() {
        return result;
    }

}

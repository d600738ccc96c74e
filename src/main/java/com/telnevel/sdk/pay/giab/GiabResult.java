/*
 * Billing result whose status message is the caller's message with the code's readable description
 * appended in parentheses, or the description alone.
 */
package com.telnevel.sdk.pay.giab;

import com.telnevel.sdk.pay.IabResult;

public final class GiabResult extends IabResult {

    public GiabResult(int response, String message) {
        super(response, message);

        // A null, empty or all-whitespace message is replaced by just the description.
        if (null != message && message.trim().length() != 0) {
            setStatusMessage(new StringBuilder(message).append(" (response: ")
                    .append(IabHelper.getResponseDesc(response))
                    .append(")").toString());
        } else {
            setStatusMessage(IabHelper.getResponseDesc(response));
        }
    }

    @Override
    public final boolean isUserCanceled() {
        return getStatusCode() == IabHelper.USER_CANCELED;
    }

}

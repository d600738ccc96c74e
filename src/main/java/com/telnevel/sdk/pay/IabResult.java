/*
 * A CallBackResult that always has null extra data, with accessors for its status code and message
 * in billing terms.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.CallBackResult;

public class IabResult extends CallBackResult {

    public IabResult(int response, String message) {
    	super(response, message, null);
    }

    public int getResponse() {
    	return this.getStatusCode();
    }
    
    public String getMessage() {
    	return getStatusMessage();
    }
    
    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }

	public boolean isUserCanceled() {
		// True only for PayCode.CODE_USRE_CANCELED (-15), not for IabCode's
		// BILLING_RESPONSE_RESULT_USER_CANCELED (1).
		if (getStatusCode() == PayCode.CODE_USRE_CANCELED) {
			return true;
		}
		return false;
	}
	

}

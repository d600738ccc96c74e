/*
 * Chooses and caches the Payable backend for a pay type. A null config falls back to the SDK's own
 * config, and each backend type is built at most once and then reused.
 */
package com.telnevel.sdk.pay;

import com.telnevel.sdk.TelneVelSdk;
import com.telnevel.sdk.pay.giab.GoogleIabPay;

public final class PayManager {
	
	public static final Payable getPayable() {	
		return getPayable(null);
	}
	
	public static final Payable getPayable(PayConfig payConfig) {
		// A null argument and the no-argument overload both take the config from
		// TelneVelSdk.getInstance().
		if (payConfig == null) {
			payConfig = TelneVelSdk.getInstance().getPayConfig();
		}
		
		String payType = payConfig.getPayType();
		// A missing pay type defaults to the gateway; the type names are compared ignoring case.
		if (payType == null || "PAY_GENERAL_GATEWAY".equalsIgnoreCase(payType)) {
			return getGatewayPayable(payConfig);
		} else if ("GOOGLE_IN-APP_BILLING".equalsIgnoreCase(payType)) {
			return getGoogleIabPayable(payConfig);
		} else if ("PAY_OPERATOR".equalsIgnoreCase(payType)) {
			return getOperPayable(payConfig);
		} else {
			// Any other pay type string gives null, so callers must check the result.
			return null;
		}
	}
	
	/**
	 * Once built, the cached instance is returned for later calls whatever config they pass, so
	 * the first config for each type stays in effect.
	 */
	static OperatorPay operPay = null;
	private static Payable getOperPayable(PayConfig payConfig) {
		if (operPay == null) {
			operPay = new OperatorPay(payConfig);
		}
		return operPay;
	}
	
	
	static GoogleIabPay googleIabPay = null;
	private static Payable getGoogleIabPayable(PayConfig payConfig) {
		if (googleIabPay == null) {
			googleIabPay = new GoogleIabPay(payConfig);
		}
		return googleIabPay;
	}
	
	
	static GatewayPay gateWayPay = null;
	private static Payable getGatewayPayable(PayConfig payConfig) {
		if (gateWayPay == null) {
			gateWayPay = new GatewayPay(payConfig);
		}
		return gateWayPay;
	}
	
	
}

/*
 * Checked exception carrying only a message, thrown when ServerConfig.validateUrl rejects a URL.
 */
package com.telnevel.sdk.exception;

/**
 * Thrown when a value, such as a URL, fails the SDK's checks.
 */
public class ValidationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}

package com.telnevel.sdk;

/**
 * Callback for the result of an SDK operation.
 *
 * @param <T> the generic type
 */

public interface ICallBack<T>
{
	
	/**
	 * On success.
	 * 
	 * @param data
	 *            the data
	 */
	public abstract void onSuccess(T data);

	/**
	 * On abort.
	 */
	public abstract void onAbort();

	/**
	 * On failure.
	 * 
	 * @param throwable
	 *            the throwable
	 * @param errorCode
	 *            the error code
	 * @param errorMessage
	 *            the error message
	 */
	public abstract void onFailure(Throwable throwable, int errorCode, String errorMessage);
}

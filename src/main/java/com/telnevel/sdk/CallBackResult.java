/*
 * Holds the outcome of an operation as a status code, a message, a string payload and an optional
 * object; only a status of 0 counts as success.
 */
package com.telnevel.sdk;

public class CallBackResult
{

	/** Field SUCCESS. */
	public static final int SUCCESS = 0;
	
	/** Field FAILURE. */
	public static final int FAILURE = -1;
	
	/** Field statusCode. */
	int statusCode;
	
	/** Field statusMessage. */
	String statusMessage;
	
	/** Field data. */
	String data;
	
	/** Field obj. */
	Object obj;

	public CallBackResult(final int statusCode, final String statusMessage, final String data)
	{
		// Passes a null object, so getObj returns null until setObj is called.
		this(statusCode, statusMessage, data, null);
	}

	public CallBackResult(final int statusCode, final String statusMessage, final String data, final Object obj)
	{
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
		this.data = data;
		this.obj = obj;
	}

	public boolean isSuccess()
	{
		return this.statusCode == SUCCESS;
	}

	public boolean isFailure()
	{
		// Any code other than 0 counts as failure, not only FAILURE; for example -22 gives true.
		return !isSuccess();
	}

	public int getStatusCode()
	{
		return statusCode;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage)
	{
		this.statusMessage = statusMessage;
	}

	public String getData()
	{
		return data;
	}

	public Object getObj()
	{
		return obj;
	}

	public void setObj(Object obj)
	{
		this.obj = obj;
	}

	@Override
	public String toString()
	{
		// getClass() prints as "class " plus the runtime class name, so a subclass shows its own
		// name.
		return getClass() + ":{statusCode=" + statusCode + ",statusMessage=" + statusMessage + ",data=" + data + ",obj=" + obj + "}";
	}

}

package com.telnevel.sdk;

public final class BuildConfig 
{
	
	/** Field DEBUG. */
	public static final boolean DEBUG = true;

}

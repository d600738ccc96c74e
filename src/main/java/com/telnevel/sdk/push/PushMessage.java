/*
 * Read-only view of a push or IM message, giving its type, body, status, times, ids and endpoints,
 * plus the status codes used by both message kinds.
 */
package com.telnevel.sdk.push;

public interface PushMessage {

	/**
	 * The first message kind uses just two status values, -1 for unread and 1 for marked read.
	 */
	public static int WASP_MSG_STATUS_UNREAD = -1;
	public static int WASP_MSG_STATUS_MARKREAD = 1;

	/**
	 * The IM status values are distinct powers of two from 1 to 64, so a combined value such as
	 * RECEIVED|MARKREAD = 24 can be split back into its flags, and UNKNOWN is -1.
	 */
	public static final int IM_MSG_STATUS_SENDSUCCESS = 1;
	public static final int IM_MSG_STATUS_SENDFAIL = 2;
	public static final int IM_MSG_STATUS_DRAFT = 64;
	public static final int IM_MSG_STATUS_SENDNORESPONSE = 4;
	public static final int IM_MSG_STATUS_RECEIVED = 8;
	public static final int IM_MSG_STATUS_MARKREAD = 16;
	public static final int IM_MSG_STATUS_MARKTOSERVER = 32;

	public static final int IM_MSG_STATUS_UNKNOWN = -1;
	public abstract int getType();

	public abstract String getBody();

	public abstract int getStatus();

	public abstract long getExpiration();

	public abstract long getLocalId();

    public abstract String getRemoteId();
    
    public abstract long getRemoteTime();
    
    public abstract long getLocalTime();

	public String getFrom();

	public String getTo();

}

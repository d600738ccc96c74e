/*
 * Contract for push channel adapters, covering binding and unbinding the connection with a
 * callback and reading, syncing and marking messages. It also holds the broadcast intent action
 * strings and the two type codes that PushAdapterManager uses to pick an adapter.
 */
package com.telnevel.sdk.push;

import android.content.Context;

import com.telnevel.sdk.ICallBack;

import java.util.List;

public interface PushAdapter {
    /**
     * intent actions for received messages and lost connections
     */
    public static String ACTION_WASP_ON_RECEIVED_PUSHMESSAGE = "com.wasp.push.onreceivemsg";
    public static String ACTION_IM_ON_RECEIVED_PUSHMESSAGE = "com.apus.msg.onpushmsg";
    public static String ACTION_WASP_ON_NEW_MESSAGE_RECEIVED = "com.apus.msg.onnewmsg";
    public static String ACTION_WASP_PUSH_CONNECTION_LOST = "com.wasp.push.onconnlost";
    public static String ACTION_IM_PUSH_CONNECTION_LOST = "com.apus.msg.onconnlost";


    /**
     * the intent action to user logout
     */
    public static String ACTION_USER_LOGOUT = "com.apus.user.logout";

    /**
     * These are the codes getPushAdapter accepts, and any other value makes it return null.
     */
    public static int TYPE_WASP_PUSH = 0;
    public static int TYPE_IM_PUSH = 1;

    void bindPushConnection(Context context,
                            ICallBack callback);

    void unbindPushConnection(Context context,
                              ICallBack requestCallBack);

    /**
     * Raw List types are used, so the element type is not fixed by this interface.
     */
    void markMessagesRead(Context context, List msgs);

    int getUnreadMessageCountFromLocal(Context context);

    void syncAllMessageFromServer(Context context);

    List getAllUnreadMessage(Context context);

}

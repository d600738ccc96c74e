package com.telnevel.sdk.guru;

import android.content.Context;

import com.telnevel.sdk.CallBackResult;
import com.telnevel.sdk.ICallBack;
import com.telnevel.sdk.util.ImGlobalPrefs;

import org.guru.cloud.upgrade.mode.UpgradeClientInfo;
import org.guru.openapi.AbstractGuruLibOperator;
import org.guru.openapi.AbstractRecevierCloudUpdateFile;

/**
 * This class is a callback of Guru engine, implementing the call back
 * methods used by the SDK.
 * 
 */
public class BoosterGuruLibOperator extends AbstractGuruLibOperator {
    /**
     * Stays null until setCallback is called; until then the register-finished notice is dropped.
     */
    private ICallBack callback = null;

    /**
     * Creates the operator for the Guru engine
     *
     * @param context Context
     * @param cloudUpdateFile AbstractRecevierCloudUpdateFile
     * @param upgradeClientInfoBuilder UpgradeClientInfo
     */
    public BoosterGuruLibOperator(final Context context,
                                  final AbstractRecevierCloudUpdateFile cloudUpdateFile,
                                  final UpgradeClientInfo.Builder upgradeClientInfoBuilder) {
        super(context,cloudUpdateFile,upgradeClientInfoBuilder);
    }

    /* (non-Javadoc)
     * @see org.guru.openapi.AbstractGuruLibOperator#onRegisterFinished()
     */
    @Override
    protected void onRegisterFinished() {
        // The base handling runs first, so the callback only fires after the engine's own
        // registration step has returned.
        super.onRegisterFinished();
        if(callback != null){
            // Status 0 with an empty JSON object, the same result RegisterFinishedReceiver
            // reports, so listeners see one shape from either path.
            CallBackResult result = new CallBackResult(CallBackResult.SUCCESS, "Registered finished.", "{}");
            callback.onSuccess(result);
        }
    } // end of onResgisterFinished

    /* (non-Javadoc)
     * @see org.guru.openapi.AbstractGuruLibOperator#onScreenOnBackground()
     */
    /**
     * This function is call back when the applicaion is running in background.
     * Nothing is done here.
     */
    public void onScreenOnBackground() {
    } // end of onScreenOnBackground

    /* (non-Javadoc)
     * @see org.guru.openapi.AbstractGuruLibOperator#onScreenOff()
     */
    /**
     * This function is call back when the sreen goes off. Nothing is done here.
     */
    protected void onScreenOff() {
    } // end of onScreenOff

    /* (non-Javadoc)
     * @see org.guru.openapi.AbstractGuruLibOperator#getUpgradeUrl()
     */
    /**
     * This function is called from Guru engine, to update with different url.
     *
     * @return the url for update
     */
    public String getUpgradeUrl(){
        // Built by ImGlobalPrefs on every call rather than cached here, so a changed value applies
        // to the next request for it.
        return ImGlobalPrefs.getInstance(this.mContext).buildUpgradeUrl();
    } // end of getUpgradeUrl
    
    /**
     * Replacing the callback affects only notices that arrive afterwards.
     */
    public final void setCallback(ICallBack callback){
        this.callback = callback;
    }
}

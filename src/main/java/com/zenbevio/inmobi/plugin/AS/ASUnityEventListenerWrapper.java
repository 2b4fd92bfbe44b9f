/*
 * Turns AerServ SDK events into calls on an ASUnityAdEventListener. Each event is handled on its
 * own new thread, so listener methods run off the thread that delivered the event and may run
 * concurrently or out of order. Virtual-currency and transaction payloads are read from the first
 * argument and copied into string maps with fixed keys. Any exception in a branch, including a
 * missing or wrongly typed argument, is caught and logged. Events not listed in the switch produce
 * no callback.
 */
package com.zenbevio.inmobi.plugin.AS;

import android.app.Activity;
import android.util.Log;

import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServTransactionInformation;
import com.aerserv.sdk.AerServVirtualCurrency;

import java.util.HashMap;
import java.util.List;

public class ASUnityEventListenerWrapper implements AerServEventListener {
    private static final String logTag = ASUnityEventListenerWrapper.class.getSimpleName();
    private ASUnityAdEventListener listener;

    public ASUnityEventListenerWrapper(Activity activity, ASUnityAdEventListener listener){
        this.listener = listener;
    }

    @Override
    public void onAerServEvent(final AerServEvent event, final List<Object> args) {
        // Keeps the delivering thread from waiting on the listener; the listener must cope with
        // calls arriving on arbitrary threads.
        new Thread(new Runnable() {
            public void run() {
                try {
                    switch(event) {
                        case AD_CLICKED:
                            listener.onAdClicked();
                            break;
                        case AD_COLLAPSED:
                            listener.onAdCollapsed();
                            break;
                        case AD_DISMISSED:
                            listener.onAdDismissed();
                            break;
                        case AD_EXPANDED:
                            listener.onAdExpanded();
                            break;
                        // Two or more arguments are joined from the first two with a bar, e.g. "A"
                        // and "B" give "A|B"; one argument is sent as is; with none, no failure
                        // callback is made.
                        case AD_FAILED:
                            if (args.size() > 1) {
                                listener.onAdLoadFailed(String.format("%s|%s", args.get(0).toString(), args.get(1).toString()));
                            }
                            else if (args.size() > 0) {
                                listener.onAdLoadFailed(args.get(0).toString());
                            }
                            break;
                        case AD_LEFT_APPLICATION:
                            listener.onUserLeftApplication();
                            break;
                        case AD_IMPRESSION:
                            listener.onAdImpression();
                            break;
                        case AD_LOADED:
                            listener.onAdLoadSucceeded();
                            break;
                        // The first argument must be an AerServVirtualCurrency; amount becomes
                        // text through String.valueOf, e.g. 10 becomes "10".
                        case VC_READY:
                            HashMap<String, String> vcReadyObject = new HashMap<>();
                            vcReadyObject.put("name", ((AerServVirtualCurrency)args.get(0)).getName());
                            vcReadyObject.put("amount", String.valueOf(((AerServVirtualCurrency)args.get(0)).getAmount()));
                            listener.onDidVirtualCurrencyLoad(vcReadyObject);
                            break;
                        case VC_REWARDED:
                            HashMap<String, String> vcRewardedobject = new HashMap<>();
                            vcRewardedobject.put("name", ((AerServVirtualCurrency)args.get(0)).getName());
                            vcRewardedobject.put("amount", String.valueOf(((AerServVirtualCurrency)args.get(0)).getAmount()));
                            listener.onDidVirtualCurrencyReward(vcRewardedobject);
                            break;
                        // Five keys are filled from the AerServTransactionInformation in the first
                        // argument; only buyerPrice is converted with String.valueOf, the other
                        // values are stored as the getters return them.
                        case LOAD_TRANSACTION:
                            HashMap<String,String> loadTxObj = new HashMap<>();
                            loadTxObj.put("buyerName",((AerServTransactionInformation)args.get(0)).getBuyerName());
                            loadTxObj.put("buyerPrice",String.valueOf(((AerServTransactionInformation)args.get(0)).getBuyerPrice()));
                            loadTxObj.put("adomain",((AerServTransactionInformation)args.get(0)).getAdomain());
                            loadTxObj.put("dspId",((AerServTransactionInformation)args.get(0)).getDspId());
                            loadTxObj.put("adSourceName",((AerServTransactionInformation)args.get(0)).getAdSourceName());

                            listener.onAdLoadWithTransaction(loadTxObj);
                            break;
                        // Same five keys as LOAD_TRANSACTION, sent to the show callback instead.
                        case SHOW_TRANSACTION:
                            HashMap<String,String> showTxObj = new HashMap<>();
                            showTxObj.put("buyerName",((AerServTransactionInformation)args.get(0)).getBuyerName());
                            showTxObj.put("buyerPrice",String.valueOf(((AerServTransactionInformation)args.get(0)).getBuyerPrice()));
                            showTxObj.put("adomain",((AerServTransactionInformation)args.get(0)).getAdomain());
                            showTxObj.put("dspId",((AerServTransactionInformation)args.get(0)).getDspId());
                            showTxObj.put("adSourceName",((AerServTransactionInformation)args.get(0)).getAdSourceName());

                            listener.onAdShowWithTransaction(showTxObj);
                            break;
                    }
                } catch(Throwable t) {
                    Log.e(logTag, "Error firing AerServ event "+event.name()+": "+t.getMessage());
                }
            }
        }).start();
    }
}

/*
 * Places an AerServ banner into the Unity activity's view hierarchy and drives its config. Every
 * public call logs and then hands its work to the activity's UI thread, so the banner, frame and
 * config are only touched there. create builds a fresh config whose events go to the Unity
 * listener, a new banner, and a full-screen LinearLayout frame holding the banner, with sizes and
 * offsets in dp converted to pixels. load configures the banner with preload on, show displays it
 * and kill removes it and its frame. The setters change the current config, so the expected order
 * is create, setters, load, then show; a later create starts from a new config.
 */
package com.zenbevio.inmobi.plugin.AS;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.zenbevio.inmobi.plugin.InMobiPlugin;

import java.util.HashMap;

public class ASBannerWrapper {
    private static final String logTag = "ASBannerWrapper";
    /**
     * Taken from InMobiPlugin when the wrapper is built; all view work is posted to this
     * activity's UI thread.
     */
    private Activity activity;
    private ASUnityAdEventListener listener;
    /**
     * Null before the first create and after kill; load and show check it and do nothing while it
     * is null.
     */
    private AerServBanner banner;
    /**
     * Not cleared by kill, so after kill the setters still change the old config even though load
     * and show skip.
     */
    private AerServConfig config;

    public ASBannerWrapper(ASUnityAdEventListener listener){
        this.activity = InMobiPlugin.getUnityActivity();
        this.listener = listener;
    }

    /**
     * Maps a Unity position code 0 to 6 to an Android Gravity value; any other code gives
     * NO_GRAVITY, which leaves the frame's default placement.
     */
    private int toGravity(int unityFormat) {

        int gravity = Gravity.NO_GRAVITY;
        switch(unityFormat) {
            case 0:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;

            case 1:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;

            case 2:
                gravity = Gravity.TOP | Gravity.LEFT;
                break;

            case 3:
                gravity = Gravity.TOP | Gravity.RIGHT;
                break;

            case 4:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;

            case 5:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;

            case 6:
                gravity = Gravity.CENTER;
                break;
        }

        return gravity;
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel, e.g. 50 dp at density 1.5
     * gives 75 px and 320 dp at density 2.0 gives 640 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Width and height are in dp; a negative offset leaves that margin at its default, so
     * placement on that axis comes from the frame's gravity alone.
     */
    private LinearLayout.LayoutParams createLayoutParams(int width, int height, int xPos, int yPos){
        int pixelWidth = dpToPx(width);
        int pixelHeight = dpToPx(height);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixelWidth, pixelHeight);
        if (xPos >= 0) {
            params.leftMargin = dpToPx(xPos);
        }
        if (yPos >= 0) {
            params.topMargin = dpToPx(yPos);
        }
        return params;
    }

    /**
     * Stops the banner, then detaches it by emptying its frame and removing the frame from the
     * activity, so repeated create calls do not stack frames.
     */
    private void removeBanner(){
        if (this.banner != null){
            this.banner.kill();
            // A parent that is not a LinearLayout throws ClassCastException here, which is caught
            // and logged, and the banner field is still cleared below.
            try{
               LinearLayout contentFrame = (LinearLayout)this.banner.getParent();
               if (contentFrame != null){
                contentFrame.removeAllViews();

                  ViewGroup frameParent = (ViewGroup) contentFrame.getParent();
                if (frameParent != null){
                    frameParent.removeView(contentFrame);
                } 
             }
           }catch (Exception e){ 
              Log.d(logTag, "Something went wrong in removing the AerservBanner from view hierarchy");
          } 
            this.banner = null;
        }
    }

    /**
     * Each call first removes the banner this wrapper holds, then adds a new full-screen frame to
     * the activity and replaces the banner and config fields; the frame is removed through kill.
     */
    private void addBanner(String placementId, int width, int height, int position, int xPos, int yPos){
        // Ensures the wrapper owns at most one banner and one frame at a time.
        removeBanner();
        this.config = new AerServConfig(this.activity, placementId);
        this.config.setEventListener(new ASUnityEventListenerWrapper(this.activity,this.listener));

        this.banner  = new AerServBanner(this.activity);
        LinearLayout contentFrame  = new LinearLayout(this.activity);
        // The offset overload passes -1, so no gravity is set and the left and top margins place
        // the banner instead.
        if (position >= 0) {
            contentFrame.setGravity(toGravity(position));
        }
        // The frame fills the content area so that gravity or margins position the banner relative
        // to the whole screen.
        ViewGroup.LayoutParams contentFrameLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        this.activity.addContentView(contentFrame, contentFrameLP);

        LinearLayout.LayoutParams bannerLP = createLayoutParams(width, height, xPos, yPos);

        contentFrame.addView(this.banner, bannerLP);
    }

    /**
     * Places the banner by position code; both offsets are 0, giving zero margins, so only the
     * gravity from toGravity decides where it sits.
     */
    public void create(final String placementId, final int width, final int height, final int position){
        Log.d(logTag, "create called with args " + placementId + " " + width + " " + height + " " + position);
        // Off the UI thread this returns before the banner exists; calls made right after it are
        // queued behind it and so still find the new banner.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                addBanner(placementId, width, height, position, 0, 0);
            }
        });
    }

    /**
     * Places the banner by dp offsets from the top-left of the frame, e.g. xPos 10 and yPos 20 at
     * density 2.0 give margins of 20 px and 40 px.
     */
    public void create(final String placementId, final int width, final int height, final int xPos, final int yPos){
        Log.d(logTag, "create called with args " + placementId + " " + width + " " + height + " " + xPos + " " + yPos);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                addBanner(placementId, width, height, -1, xPos, yPos);
            }
        });
    }

    public void kill(){
        Log.d(logTag, "kill called with args ");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                removeBanner();
            }
        });
    }

    public void load(){
        Log.d(logTag, "load called with args ");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // config is set in addBanner before banner, so a non-null banner always has a
                // config here.
                if (ASBannerWrapper.this.banner != null){
                    ASBannerWrapper.this.config.setPreload(true);
                    ASBannerWrapper.this.banner.configure(ASBannerWrapper.this.config);
                }
            }
        });
    }

    /**
     * This and the setters below work on the config, which exists only after create has run;
     * before that they do nothing.
     */
    public void setDebug(final boolean value){
        Log.d(logTag, "setDebug called with args " + value);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ASBannerWrapper.this.config != null){
                    ASBannerWrapper.this.config.setDebug(value);
                }
            }
        });
    }

    /**
     * true sets a 30-second interval only when the interval is 0 and keeps any other value; false
     * always sets 0. With interval 0, true gives 30; with 60, true keeps 60; false gives 0 in both
     * cases.
     */
    public void setEnableAutoRefresh(final boolean value){
        Log.d(logTag, "setEnableAutoRefresh called with args " + value);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ASBannerWrapper.this.config == null){
                    return;
                }
                if (value && ASBannerWrapper.this.config.getRefreshInterval() == 0){
                    ASBannerWrapper.this.config.setRefreshInterval(30);
                    return;
                }
                if (value){
                    return;
                }
                ASBannerWrapper.this.config.setRefreshInterval(0);
            }
        });
    }

    public void setPubKeywords(final HashMap<String, String> keywords){
        Log.d(logTag, "setPubKeywords called with args " + keywords);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ASBannerWrapper.this.config != null){
                    ASBannerWrapper.this.config.setPubKeys(keywords);
                }
            }
        });
    }

    /**
     * Passed through unchanged; 0 is the value setEnableAutoRefresh(false) writes.
     */
    public void setRefreshInterval(final int seconds){
        Log.d(logTag, "setRefreshInterval called with args " + seconds);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ASBannerWrapper.this.config != null){
                    ASBannerWrapper.this.config.setRefreshInterval(seconds);
                }
            }
        });
    }

    /**
     * Does nothing without a banner from create, as after kill, where the banner field is null.
     */
    public void show(){
        Log.d(logTag, "show called with args ");
        activity.runOnUiThread(new Runnable() {
            public void run() {
               if (ASBannerWrapper.this.banner != null){
                   ASBannerWrapper.this.banner.show();
               }
            }
        });
    }
}

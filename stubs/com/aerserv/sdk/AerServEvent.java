package com.aerserv.sdk;

/**
 * Stand-in for the AerServ SDK's ad events: the ones that the plug-in switches on.
 */
public enum AerServEvent {
    AD_CLICKED,
    AD_COLLAPSED,
    AD_DISMISSED,
    AD_EXPANDED,
    AD_FAILED,
    AD_LEFT_APPLICATION,
    AD_IMPRESSION,
    AD_LOADED,
    VC_READY,
    VC_REWARDED,
    LOAD_TRANSACTION,
    SHOW_TRANSACTION
}

package com.tellalin.sdk.models;

/**
 * Stand-in for the Tellalin SDK's ad player settings: it keeps what it is given.
 */
public class TellalinAdViewConfig {
	private boolean shouldAllowSkip;
	private int defaultSkipTime;
	private String skipConfirmMessage;
	private boolean backButtonDisabled;
	private boolean shouldSkipConfirm;
	private boolean audioEnabled;
	private boolean shouldCollectFeedback;
	private String skipConfirmYesLabel;
	private String skipConfirmNoLabel;
	private String skipTimerMessage;
	private String incentiveMessage;
	private boolean shouldAllowMute;

	public void setShouldAllowSkip(boolean value) {
		shouldAllowSkip = value;
	}

	public void setDefaultSkipTime(int value) {
		defaultSkipTime = value;
	}

	public void setSkipConfirmMessage(String value) {
		skipConfirmMessage = value;
	}

	public void setBackButtonDisabled(boolean value) {
		backButtonDisabled = value;
	}

	public void setShouldSkipConfirm(boolean value) {
		shouldSkipConfirm = value;
	}

	public void setAudioEnabled(boolean value) {
		audioEnabled = value;
	}

	public void setShouldCollectFeedback(boolean value) {
		shouldCollectFeedback = value;
	}

	public void setSkipConfirmYesLabel(String value) {
		skipConfirmYesLabel = value;
	}

	public void setSkipConfirmNoLabel(String value) {
		skipConfirmNoLabel = value;
	}

	public void setSkipTimerMessage(String value) {
		skipTimerMessage = value;
	}

	public void setIncentiveMessage(String value) {
		incentiveMessage = value;
	}

	public void setShouldAllowMute(boolean value) {
		shouldAllowMute = value;
	}

	public boolean isShouldAllowSkip() {
		return shouldAllowSkip;
	}

	public int getDefaultSkipTime() {
		return defaultSkipTime;
	}

	public String getSkipConfirmMessage() {
		return skipConfirmMessage;
	}

	public boolean isAudioEnabled() {
		return audioEnabled;
	}
}

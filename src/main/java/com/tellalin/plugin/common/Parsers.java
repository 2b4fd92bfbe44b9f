/*
 * Turns JSON strings from the framework side into SDK objects: an ad player view config, user
 * details, consent info, and a flat string map of extra callback parameters. Each method first
 * parses its input into a JSONObject. If that fails, it logs the stack trace and returns null,
 * which the callers in TellalinAdsAdapter pass straight on to the SDK setters. Keys absent from
 * the JSON are not an error: the opt getters fill them with false, 0 or an empty string.
 */
package com.tellalin.plugin.common;

import com.tellalin.TellalinAds;
import com.tellalin.sdk.models.TellalinAdViewConfig;
import com.tellalin.sdk.models.TellalinUserDetails;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class Parsers {
	/**
	 * Only JSONException is caught here, so any other exception during parsing reaches the caller.
	 * A value such as "defaultSkipTime":"5" is coerced by optInt to 5, while a missing or
	 * non-numeric one gives 0.
	 */
	static TellalinAdViewConfig getAdViewConfigFromJSONString(String jsonData) {
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(jsonData);
		} catch (JSONException exception) {
			TellalinAds.Debugging.printStackTrace("", exception);
			return null;
		}

		TellalinAdViewConfig config = new TellalinAdViewConfig();
		config.setShouldAllowSkip(jsonObject.optBoolean("shouldAllowSkip"));
		config.setDefaultSkipTime(jsonObject.optInt("defaultSkipTime"));
		config.setSkipConfirmMessage(jsonObject.optString("skipConfirmMessage"));
		config.setBackButtonDisabled(jsonObject.optBoolean("backButtonDisabled"));
		config.setShouldSkipConfirm(jsonObject.optBoolean("shouldSkipConfirm"));
		config.setAudioEnabled(jsonObject.optBoolean("isAudioEnabled"));
		config.setShouldCollectFeedback(jsonObject.optBoolean("shouldCollectFeedback"));
		config.setSkipConfirmYesLabel(jsonObject.optString("skipConfirmYesLabel"));
		config.setSkipConfirmNoLabel(jsonObject.optString("skipConfirmNoLabel"));
		config.setSkipTimerMessage(jsonObject.optString("skipTimerMessage"));
		config.setIncentiveMessage(jsonObject.optString("incentiveMessage"));
		config.setShouldAllowMute(jsonObject.optBoolean("shouldAllowMute"));
		return config;
	}

	/**
	 * Every field is read as a string, so "age": 30 arrives as "30". Some JSON keys differ from
	 * their setters: mobileNo feeds setMobileNumber and education feeds setEducationInformation.
	 */
	static TellalinUserDetails getUserDetailsFromJSONString(String jsonData) {
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(jsonData);
		} catch (JSONException exception) {
			TellalinAds.Debugging.printStackTrace("", exception);
			return null;
		}

		TellalinUserDetails userDetails = new TellalinUserDetails();
		userDetails.setName(jsonObject.optString("name"));
		userDetails.setAge(jsonObject.optString("age"));
		userDetails.setSex(jsonObject.optString("sex"));
		userDetails.setMobileNumber(jsonObject.optString("mobileNo"));
		userDetails.setEmailAddress(jsonObject.optString("emailAddress"));
		userDetails.setLocation(jsonObject.optString("location"));
		userDetails.setBirthday(jsonObject.optString("birthday"));
		userDetails.setMaritalStatus(jsonObject.optString("maritalStatus"));
		userDetails.setFacebookId(jsonObject.optString("facebookId"));
		userDetails.setTwitterHandle(jsonObject.optString("twitterHandle"));
		userDetails.setEducationInformation(jsonObject.optString("education"));
		userDetails.setNationality(jsonObject.optString("nationality"));
		userDetails.setEmploymentStatus(jsonObject.optString("employment"));
		userDetails.setMaturityRating(jsonObject.optString("maturityRating"));
		return userDetails;
	}

	static TellalinAds.ConsentInfo getConsentInfoFromJSONString(String jsonData) {
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(jsonData);
		} catch (JSONException exception) {
			TellalinAds.Debugging.printStackTrace("", exception);
			return null;
		}

		TellalinAds.ConsentInfo config = new TellalinAds.ConsentInfo();
		// The value is read as text and then parsed, so both true and "true" (in any case) give
		// true. A missing key falls back to "false", and any other text such as "yes" also gives
		// false.
		config.setGDPRApplicable(Boolean.parseBoolean(jsonObject.optString("GDPRApplicable", "false")));
		// Unlike GDPRApplicable, a missing key here defaults to true, so an empty object {} yields
		// applicable false and consent available true.
		config.setGDPRConsentAvailable(Boolean.parseBoolean(jsonObject.optString("GDPRConsentAvailable", "true")));
		TellalinAds.Debugging.log("GDPRApplicable: " + config.isGDPRApplicable() + ", GDPRConsentAvailable: " + config.isGDPRConsentAvailable());
		return config;
	}

	static HashMap<String, String> getExtraParamsFromJSONString(String jsonData) {
		JSONObject jsonObject;

		// This method catches every Exception, not only JSONException, so any parse failure
		// returns null.
		try {
			jsonObject = new JSONObject(jsonData);
		} catch (Exception exception) {
			TellalinAds.Debugging.printStackTrace("", exception);
			return null;
		}

		Iterator<String> keys = jsonObject.keys();
		HashMap<String, String> map = new HashMap<String, String>();

		// An empty object {} passes this check and returns an empty map, not null.
		if (keys != null) {
			while (keys.hasNext()) {
				// Every value is flattened to its string form, and nested objects become their
				// JSON text.
				String key = keys.next();
				map.put(key, jsonObject.optString(key));
			}
		}

		return map;
	}
}

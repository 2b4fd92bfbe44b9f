package com.tellalin.sdk.models;

/**
 * Stand-in for the Tellalin SDK's user details: it keeps what it is given.
 */
public class TellalinUserDetails {
	private String name;
	private String age;
	private String sex;
	private String mobileNumber;
	private String emailAddress;
	private String location;
	private String birthday;
	private String maritalStatus;
	private String facebookId;
	private String twitterHandle;
	private String educationInformation;
	private String nationality;
	private String employmentStatus;
	private String maturityRating;

	public void setName(String value) {
		name = value;
	}

	public void setAge(String value) {
		age = value;
	}

	public void setSex(String value) {
		sex = value;
	}

	public void setMobileNumber(String value) {
		mobileNumber = value;
	}

	public void setEmailAddress(String value) {
		emailAddress = value;
	}

	public void setLocation(String value) {
		location = value;
	}

	public void setBirthday(String value) {
		birthday = value;
	}

	public void setMaritalStatus(String value) {
		maritalStatus = value;
	}

	public void setFacebookId(String value) {
		facebookId = value;
	}

	public void setTwitterHandle(String value) {
		twitterHandle = value;
	}

	public void setEducationInformation(String value) {
		educationInformation = value;
	}

	public void setNationality(String value) {
		nationality = value;
	}

	public void setEmploymentStatus(String value) {
		employmentStatus = value;
	}

	public void setMaturityRating(String value) {
		maturityRating = value;
	}

	public String getName() {
		return name;
	}

	public String getAge() {
		return age;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}
}

/*
 * Plain mutable holder for a signed-in user's account fields, token and origin, with getters and
 * setters only. UserProfileHelper copies it to and from the IM SDK's account and overlays server
 * data on it. toString shows only the open id, the names and the origin, and leaves out the token,
 * avatar and contact fields.
 */
package com.telnevel.sdk;

/**
 * A signed-in user, as the login or profile page reports it and the user info fills it.
 */
public class UserProfile {
	private String openId;
	private String name;
	private String avatar;
	private String email;
	private String gender;
	private String mobile;
	private String nickName;
	private String area;
	/**
	 * typeId and userOrigin stay 0 until they are set.
	 */
	private int typeId;
	/**
	 * Passed to the IM account by UserProfileHelper.completeProfile, which does not copy typeId or
	 * userOrigin.
	 */
	private String token;
	private int userOrigin;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/** Where the user comes from: SdkConstants.USER_ORIGIN_APUS, _GOOGLE or _FACEBOOK. */
	public int getUserOrigin() {
		return userOrigin;
	}

	public void setUserOrigin(int userOrigin) {
		this.userOrigin = userOrigin;
	}

	@Override
	public String toString() {
		return "UserProfile{openId=" + openId + ",name=" + name + ",nickName=" + nickName + ",origin=" + userOrigin + "}";
	}
}

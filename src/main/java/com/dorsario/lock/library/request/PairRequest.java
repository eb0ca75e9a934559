/*
 * Pairing request that registers this phone with a lock, optionally as admin. buildPayload joins
 * the type code and access key, the base secret, then the key to use, which is the temporary
 * password when one is set and otherwise that same secret. After these come a timestamp, admin
 * flag 01 or 00, the data code and phone info prefixed with an app-type marker. getPlainBody
 * builds a protobuf pairing message whose new password is the temporary password as hex bytes.
 */
package com.dorsario.lock.library.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.dorsario.lock.TSLLocalKey;
import com.dorsario.lock.TSLPublic;
import com.dorsario.lock.library.LockRequest;
import com.dorsario.lock.library.TSLPreference;
import com.dorsario.lock.library.util.Utils;

/**
 * 配对请求
 */
public class PairRequest extends LockRequest {

	//管理员标识
	private boolean isAdmin;
	private String remark;
	//临时密码，为空时使用默认密钥
	private String secretValue;
	//手机号
	private String phone;
	private String serialNo;
	
	private Context mContext;

	protected PairRequest() {
		super(null, null);
	}

	public String getAdminFlag() {
		return isAdmin ? "01" : "00";
	}

	@Override
	protected String buildPayload() {
		StringBuilder sb = new StringBuilder(64);
		String keyEncrypt = secret;
		if(!TextUtils.isEmpty(secretValue)){ //使用临时密码
			keyEncrypt = secretValue;
		}

		String phoneInfo = buildAppTypeInfo(phone);

		// 上传数据组合
		sb.append(this.getTypeCode()).append(this.getAccessKey())
				.append(secret)
				.append(keyEncrypt)
				.append(formatTimestamp())
				.append(this.getAdminFlag())
				.append(this.getDataCode())
				.append(
						phoneInfo);
		return sb.toString();
	}

	/**
	 * 应用类型标识 + 手机信息
	 */
	private String buildAppTypeInfo(String userPhone) {
		// Drops the first two characters of the phone info and prefixes 00 when the stored
		// application type is 5, otherwise 01.
		String info = Utils.getInfo(mContext, userPhone, null, 0).substring(2);
		StringBuilder builder = new StringBuilder();
		boolean isDemo = "5".equals(TSLPreference.getApplicationType(mContext));
		builder.append(isDemo ? "00" : "01").append(info);
		return builder.toString();
	}

	/**
	 * Keeps only ASCII digits, so "+1 (555) 010-9" gives "15550109"; null gives an empty string.
	 */
	private String extractDigits(String string) {
		if (string == null)
			return "";
		String digits = "";
		for (int i = 0; i < string.length(); i++) {
			char ch = string.charAt(i);
			if (ch >= '0' && ch <= '9') {
				digits += ch;
			}
		}
		return digits;
	}

	@Override
	protected byte[] getPlainBody() {
		// Current Unix time in seconds, cast to int.
		int cuttetTimestamp = (int) (System.currentTimeMillis() / 1000L);
		byte[] pwdBytes = Utils.stringToHex(getSecretRaw());
		// Country code and phone number are sent as digits only, and a null remark becomes an
		// empty admin password.
		return TSLLocalKey.TSLPairingRequest.newBuilder()
				.setKeyUid(ByteString.copyFromUtf8(getAccessKey()))
				.setNewPassword(
						ByteString.copyFrom(pwdBytes))
				.setIsAdmin(isAdmin)
				.setPhoneType(TSLPublic.TSLDeviceType.ANDROID)
				.setCurrentTime(cuttetTimestamp)
				.setCountryCode(extractDigits(serialNo))
				.setPhoneNumber(
						extractDigits(phone))
				.setLockAdminPassword(remark == null ? "" : remark)
				.build()
				.toByteArray();
	}

	/**
	 * The temporary password replaces the base secret whenever it is non-empty.
	 */
	@Override
	public String getSecret() {
		if(TextUtils.isEmpty(secretValue)){
			return secret;
		}else{
			return secretValue;
		}
	}

	/**
	 * Unlike getSecret, returns an empty string when no temporary password is set, and
	 * getPlainBody converts that empty string into the new password bytes.
	 */
	public String getSecretRaw(){
		if (TextUtils.isEmpty(secretValue)){
			return "";
		}else
return secretValue;
	}




}

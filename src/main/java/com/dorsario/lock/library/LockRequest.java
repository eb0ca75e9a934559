package com.dorsario.lock.library;

import com.google.protobuf.ByteString;
import com.dorsario.lock.TSLLocalKey.TSLGenerateTokenRequest;
import com.dorsario.lock.library.crypto.AesCrypto;
import com.dorsario.lock.library.domain.CipherToKeyEntity;
import com.dorsario.lock.library.util.LogUtils;
import com.dorsario.lock.library.util.Unit8;
import com.dorsario.lock.library.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

public abstract class LockRequest {
	protected static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMddHHmm");
	protected static final SimpleDateFormat dayTimeFormat = new SimpleDateFormat("ddHHmm");
	protected static final SimpleDateFormat longDateFormat = new SimpleDateFormat("yyMMddHHmm");
	protected static final SimpleDateFormat dateFormat = longDateFormat;
	private final String typeCode;
	private final String dataCode;
	private final String mLockMacAddress;
	private String accessKey;
	private String extra;
	protected String secret;
	protected String lockType;
	protected TSLGenerateTokenRequest tokenRequest;
	private long createTime;

	public LockRequest(String lockAddress, String loctType) {
		this.lockType = loctType;
		// 长度为 64 时，通过 Utils.resolveRemoteCipher 解析出锁地址、授权ID和密码
		if (lockAddress == null || lockAddress.length() != 64) {
			mLockMacAddress = lockAddress;
			cipherKey = null;
			typeCode = loctType.substring(0, 1);
			dataCode = loctType.substring(1);
		} else {
			CipherToKeyEntity entity = Utils.resolveRemoteCipher(lockAddress);
			if (AppConfig.DEBUG_LOG()) {
				LogUtils.i("BluetoothGatt", "cipherToKeyEntity: " + entity.toString());
			}
			cipherKey = entity;
			mLockMacAddress = cipherKey.getLockAddress();
			accessKey = cipherKey.getPairAddress();
			secret = cipherKey.getPassword();

			typeCode = loctType.substring(0, 1);
			dataCode = loctType.substring(1);
		}
		createTime = System.currentTimeMillis();
	}

	public byte[] getBody() {
		LogUtils.i("BluetoothGatt", "[DXD] getBody");
		if (isProtocolBuffer()) {
			byte[] bytes;
			final byte[] key = buildAesKey();
			if (key == null) {
				bytes = getPlainBody();
			} else {
				bytes = AesCrypto.encrypt(getPlainBody(), key);
			}
			return Utils.genFrameData(bytes, getFrameCommand());
		} else {
			String payload = buildPayload();
			if (AppConfig.DEBUG_LOG()) {
				LogUtils.i("BluetoothGatt", "sendData before encode: " + payload);
			}

			// 前 48 个字符分三段加密，其余部分原样拼接
			String secretStr = secret;
			String secretEnc = secretStr + secretStr + secretStr.substring(0, 4);
			String split1 = payload.substring(0, 16);
			String split2 = payload.substring(16, 32);
			String split3 = payload.substring(32, 48);
			String split4 = payload.substring(48);

			String enc = Unit8.EncryStrHex(split1, secretEnc) + Unit8.EncryStrHex(split2, secretEnc) + Unit8.EncryStrHex(split3, secretEnc) + split4;
			String r = String.valueOf('\u000b') + "|}~";

			payload = enc + r;
			if (AppConfig.DEBUG_LOG()) {
				LogUtils.i("BluetoothGatt", "sendData after encode: " + payload);
			}

			return payload.getBytes();
		}
	}

	// 取去掉冒号的锁地址与密码拼接并转大写后的最后 16 字节作为 AES 密钥
	protected byte[] buildAesKey() {
		String originalKey = mLockMacAddress.replace(":", "") + secret;
		byte[] sourceData = originalKey.toUpperCase().getBytes();
		byte[] keys = new byte[16];
		System.arraycopy(sourceData, sourceData.length - keys.length, keys, 0, keys.length);
		return keys;
	}

	protected byte[] getPlainBody() {
		return new byte[0];
	}

	// 协议帧的命令字，默认与 lockType 相同
	protected String getFrameCommand() {
		return lockType;
	}

	protected boolean isProtocolBuffer() {
		return isProtocolBuffer;
	}

	public void setTokenRequest(TSLGenerateTokenRequest request) {
		tokenRequest = request;
	}

	public String getLockType() {
		return lockType;
	}

	protected boolean needsEncryption() {
		return false;
	}

	protected abstract String buildPayload();

	protected String getTypeCode() {
		return typeCode;
	}

	protected String getDataCode() {
		return dataCode;
	}

	public String getAccessKey() {
		return accessKey;
	}

	protected String getSecret() {
		return secret;
	}

	protected String formatTimestamp() {
		return shortDateFormat.format(new Date());
	}

	public String getLockMacAddress() {
		return mLockMacAddress;
	}

	public CipherToKeyEntity getCipherKey() {
		return cipherKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getExtra() {
		return extra;
	}

	protected void setExtra(String extra) {
		this.extra = extra;
	}

	public Iterator<byte[]> iterator() {
		return new FrameIterator(getBody());
	}

	private final CipherToKeyEntity cipherKey;
	private boolean isProtocolBuffer = false;

	// 按每帧 17 字节拆分数据
	protected class FrameIterator implements Iterator<byte[]> {

		private byte[] data;
		int offset = 0;

		public FrameIterator(byte[] data) {
			this.data = data;
		}

		@Override
		public boolean hasNext() {
			return offset < data.length;
		}

		@Override
		public byte[] next() {
			return nextChunk();
		}

		@Override
		public void remove() {

		}

		public byte[] nextChunk() {
			int start = offset;
			int end = offset + 17;
			int len = data.length;
			int size;

			if (end > len) {
				size = len - start;
			} else {
				size = 17;
			}

			byte[] dst = new byte[size];
			System.arraycopy(data, start, dst, 0, dst.length);
			offset = end;
			LogUtils.d("BluetoothGatt", "next: " + dst.toString());

			return dst;
		}
	}

	public String getMacAddress() {
		return mLockMacAddress;
	}

	public long getCreateTime() {
		return createTime;
	}

	protected byte[] buildTokenRequest() {
		byte[] b = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };
		return TSLGenerateTokenRequest.newBuilder().setData(ByteString.copyFrom(b))
		                                           .build()
		               					           .toByteArray();
	}

	protected void setProtocolBuffer(boolean protocolBuffer) {
		isProtocolBuffer = protocolBuffer;
	}
}

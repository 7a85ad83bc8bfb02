/*
 * Static helpers that convert between text, bytes, Base64 and hex, hash text with MD5 or SHA-512,
 * and render bytes as a hex dump for logs. The methods share no state. String-to-byte conversions
 * use the platform default charset, so results for non-ASCII text depend on the JVM.
 */
package kr.co.elviren.pg.common;

import java.security.MessageDigest;
import java.text.DecimalFormat;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class CodecUtils {

	/**
	 * String to Base64 String
	 */
	public final static String encodeBase64(String str) {
		return new String(Base64.encodeBase64(str.getBytes()));
	}

	/**
	 * byte[] to Base64 String
	 */
	public final static String encodeBase64(byte[] bytes) {
		return new String(Base64.encodeBase64(bytes));
	}

	/**
	 * Base64 String to String
	 */
	public final static String decodeBase64(String str) {
		return new String(Base64.decodeBase64(str.getBytes()));
	}

	/**
	 * Base64 String to byte[] 
	 */
	public final static byte[] decodeBase64Bytes(String str) {
		return Base64.decodeBase64(str.getBytes());
	}

	/**
	 * Base64 byte[] to String
	 */
	public final static String decodeBase64(byte[] arr) {
		return new String(Base64.decodeBase64(arr));
	}

	/**
	 * MD5 암호화 및 Base64 Encode
	 */
	public final static String encodeMD5Base64(String pw) {
		return new String(Base64.encodeBase64(DigestUtils.md5(pw)));
	}

	/**
	 * Encodes the 32-character lowercase hex MD5 string rather than the raw digest, so the output
	 * is 44 characters against 24 from encodeMD5Base64.
	 */
	public final static String encodeMD5HexBase64(String pw) {
		return new String(Base64.encodeBase64(DigestUtils.md5Hex(pw).getBytes()));
	}
	
	/**
	 * byte[]을 16진수 문자열로 변경한다.
	 */
	public final static String encodeHex(byte[] b) {
		char[] c = Hex.encodeHex(b);
		return new String(c);
	}

	/**
	 * 16진수 문자열을 byte 배열로 변경한다.
	 */
	public final static byte[] decodeHex(String str) throws Exception {
		// Throws DecoderException for an odd-length string or a non-hex character.
		char[] c = str.toCharArray();
		return Hex.decodeHex(c);
	}

	/**
	 * The 64-byte SHA-512 digest becomes 88 Base64 characters.
	 */
	public final static synchronized String encodeSHA512Base64(String str) {
		MessageDigest md = null;

		try {
			md = MessageDigest.getInstance("SHA-512");
		} catch (Exception e) {
			e.printStackTrace();
		}
		md.reset();
		md.update(str.getBytes());
		byte[] raw = md.digest();
		byte[] encodedBytes = Base64.encodeBase64(raw);

		return new String(encodedBytes);
	}

	/**
	 * Hex Dump 를 찍는다.
	 */
	public static String hexdump(String title, byte[] bData, int nLen) {

		// nLen must not exceed bData.length, or arraycopy throws; with nLen 0 only the header and
		// trailer are written. Each row holds 16 bytes: a four-digit label that starts at 1 and
		// grows by 16 (0001, 0017, ...), uppercase hex pairs with "- " before the ninth pair, then
		// the bytes as letters or digits with '.' for anything else.
		byte[] bDataBuffer = new byte[nLen];
		byte[] bTemp = new byte[16];
		int linecnt = 1;
		int count = 0;

		System.arraycopy(bData, 0, bDataBuffer, 0, nLen);

		StringBuffer sb = new StringBuffer();

		sb.append("-------------------------------------------------------------------------\n");
		sb.append(title + "\n");
		sb.append("-------------------------------------------------------------------------\n");

		for (int i = 0; i < nLen; i++) {
			if (count % 16 == 0) {
				DecimalFormat df = new DecimalFormat("0000");
				sb.append(df.format(linecnt) + " ");

				linecnt += 16;
			}
			bTemp[count++] = bDataBuffer[i];

			if (count == 9) {
				sb.append("- ");
			}

			String str = Integer.toHexString(bDataBuffer[i] & 0x00FF);

			if (str.length() == 1) {
				sb.append("0" + str.toUpperCase());
			} else {
				sb.append(str.toUpperCase());
			}

			sb.append(" ");

			if (count == 16) {
				sb.append("  ");
				for (int j = 0; j < 16; j++) {
					if (Character.isLetterOrDigit((char) bTemp[j])) {
						sb.append((char) bTemp[j]);
					} else {
						sb.append('.');
					}
				}
				sb.append("\n");
				count = 0;
			}
		}

		// Pads a short last row with three spaces per missing byte, plus the separator slot, so
		// its text column lines up. For example, 20 bytes leave 4 on this row, giving 12 pads and
		// a blank separator.
		if (count > 0) {
			for (int i = count; i < 16; i++) {
				if (i == 8 && count >= 8) {
					sb.append("- ");
				} else if (i == 8) {
					sb.append("  ");
				}
				sb.append("   ");
			}
			sb.append("  ");
			for (int i = 0; i < count; i++) {
				if (Character.isLetterOrDigit((char) bTemp[i])) {
					sb.append((char) bTemp[i]);
				} else {
					sb.append('.');
				}
			}
			sb.append("\n");
		}

		sb.append("[" + TimeUtils.getHHmmss() + "]");
		sb.append("---------------------------------------------------------------\n");

		return sb.toString();
	}
}

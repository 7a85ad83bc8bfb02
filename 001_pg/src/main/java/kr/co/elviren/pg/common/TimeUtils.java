package kr.co.elviren.pg.common;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 현재 시각(로컬)을 문자열로
 */
public class TimeUtils {

	public static String getyyyyMMddHHmmss() {
		return format("yyyyMMddHHmmss");
	}

	public static String getyyyyMMdd() {
		return format("yyyyMMdd");
	}

	public static String getHHmmss() {
		return format("HHmmss");
	}

	private static String format(String pattern) {
		// SimpleDateFormat is not thread-safe, so each call makes its own.
		return new SimpleDateFormat(pattern).format(new Date());
	}
}

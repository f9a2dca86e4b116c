/*
 * Issues log numbers PERMLOG1, PERMLOG2 and so on from one atomic counter, unique only within one
 * JVM run.
 */
package kd.bos.permission.log.util;

import java.util.concurrent.atomic.AtomicLong;

/** 权限日志工具 */
public class PermLogUtil {
	private static final AtomicLong SEQ = new AtomicLong();

	/** 新的日志编码，不重复 */
	public static String getPermLogFnumber() {
		return "PERMLOG" + SEQ.incrementAndGet();
	}
}

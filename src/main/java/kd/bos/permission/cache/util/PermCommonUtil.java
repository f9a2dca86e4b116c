/*
 * Reads the perm-log switch from a system property and writes security log lines through one
 * static logger.
 */
package kd.bos.permission.cache.util;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/** 权限公共工具 */
public class PermCommonUtil {
	private static final Log logger = LogFactory.getLog(PermCommonUtil.class);

	/** 权限日志开关：-Dperm.log.enable=true，默认关闭 */
	public static boolean isEnablePermLog() {
		// Boolean.getBoolean is true only when the property equals "true", ignoring case; an unset
		// property gives false.
		return Boolean.getBoolean("perm.log.enable");
	}

	/** 写一条安全日志：操作名、按参数格式化的描述、实体、数据id和应用 */
	public static void addLog(String billNo, String opName, String entityNum, String dataId, String status, String opKey,
			MultiLangEnumBridge opNameBridge, MultiLangEnumBridge opDescBridge, String[] opDescParam, String oldOpDesc,
			String ext1, String ext2, String appId) {
		// Each %s in the description takes the next parameter in turn, e.g. "saved %s" with {"0A"}
		// gives "saved 0A".
		String opDesc = String.format(opDescBridge.getDescription(), (Object[]) opDescParam);
		// Only the op name text, the formatted description, the entity, the data id and the app id
		// reach the log line.
		logger.info("security log", opNameBridge.getDescription(), opDesc, entityNum, dataId, appId);
	}
}

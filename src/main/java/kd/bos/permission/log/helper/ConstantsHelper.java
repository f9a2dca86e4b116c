/*
 * Builds an operation description as the scene text followed by the users it affects. For example,
 * "app1" with 新增操作规则 gives "新增操作规则，影响应用app1的用户"; a null or empty id means all apps.
 */
package kd.bos.permission.log.helper;

import kd.bos.permission.log.model.PermLogBusiType;
import kd.bos.util.StringUtils;

/** 权限日志常量 */
public class ConstantsHelper {
	/** 操作描述：业务场景，及受影响的用户（该应用的，或所有应用的） */
	public static String getOprAffectUserDesc(String bizAppId, PermLogBusiType busiType) {
		String users = StringUtils.isEmpty(bizAppId) ? "所有应用的用户" : "应用" + bizAppId + "的用户";
		return busiType.getBusiTypeDesc() + "，影响" + users;
	}
}

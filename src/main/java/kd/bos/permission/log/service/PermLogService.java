/*
 * Maps a scene code to a new PermLogBusiType on each call. Only opr_add_save and opr_modify_save
 * are known.
 */
package kd.bos.permission.log.service;

import kd.bos.permission.log.model.PermLogBusiType;

/** 权限日志服务 */
public class PermLogService {
	/** 按编码取业务场景，未知编码返回null */
	public static PermLogBusiType getPermLogBusiType(String busiType) {
		// A null code throws NullPointerException, as a switch on a String does.
		switch (busiType) {
			case "opr_add_save":
				return new PermLogBusiType(busiType, "新增操作规则");
			case "opr_modify_save":
				return new PermLogBusiType(busiType, "修改操作规则");
			default:
				return null;
		}
	}
}

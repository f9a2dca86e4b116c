/*
 * Renders a stored operation rule as text for perm logs, made of field=value; pairs in a fixed
 * order. An empty id gives an empty image.
 */
package kd.bos.permission.log.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.permission.log.model.PermLogBusiType;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.StringUtils;

/** 操作规则日志 */
public class OprLogHelper {
	/**
	 * This order fixes the image text, so every image of rule A begins
	 * "name=0A;operation_type=1A;".
	 */
	private static final String[] FIELDS = {"name", "operation_type", "operation_key", "rule", "entitytype", "bizapp",
			"ispublic", "ispreset"};

	/** 规则的日志镜像：已存字段的文本；新规则保存前没有镜像，返回空串 */
	public static String oprEventImage(String opRuleId, String lang, boolean isAfter, PermLogBusiType busiType,
			String userId, String orgId, String preData) {
		if (StringUtils.isEmpty(opRuleId)) {
			return "";
		}
		DynamicObject rule = BusinessDataServiceHelper.loadSingle(opRuleId, "perm_operationrule");
		String image = "";
		for (String field : FIELDS) {
			// A field with no value prints as "null". Only opRuleId affects the result; the other
			// parameters are not read.
			image += field + "=" + rule.getString(field) + ";";
		}
		return image;
	}
}

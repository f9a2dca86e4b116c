/*
 * Resolves the current app id and the app's metadata. A non-empty app id from the view wins;
 * otherwise the id is the form's bizappid from its bos_formmeta row.
 */
package kd.bos.permission.cache.helper;

import kd.bos.entity.AppInfo;
import kd.bos.entity.AppMetadataCache;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.StringUtils;

/** 应用工具 */
public class AppHelper {
	/** 界面传入的应用优先，否则取表单所属应用 */
	public static String getCurAppId(String formNum, String appIdFromView) {
		if (StringUtils.isNotEmpty(appIdFromView)) {
			return appIdFromView;
		}
		// A null or empty view app id both reach this lookup.
		return BusinessDataServiceHelper.loadSingle(formNum, "bos_formmeta").getString("bizappid");
	}

	public static AppInfo getMetaAppInfo(String appId) {
		return AppMetadataCache.getAppInfo(appId);
	}
}

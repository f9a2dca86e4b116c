// Host platform stand-in: app metadata, read from the app's bos_devportal_bizapp row.
package kd.bos.entity;

import kd.bos.servicehelper.BusinessDataServiceHelper;

public class AppMetadataCache {
	public static AppInfo getAppInfo(String appId) {
		return new AppInfo(BusinessDataServiceHelper.loadSingle(appId, "bos_devportal_bizapp").getString("bizcloud"));
	}
}

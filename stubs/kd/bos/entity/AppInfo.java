// Host platform stand-in: an app's metadata.
package kd.bos.entity;

public class AppInfo {
	private final String cloudId;

	public AppInfo(String cloudId) {
		this.cloudId = cloudId;
	}

	public String getCloudId() {
		return cloudId;
	}
}

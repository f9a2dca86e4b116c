// Host platform stand-in: an operation's result, with custom data for the caller.
package kd.bos.entity.operate.result;

import java.util.Map;

public class OperationResult {
	private Map<String, String> customData;

	public Map<String, String> getCustomData() {
		return customData;
	}

	public void setCustomData(Map<String, String> customData) {
		this.customData = customData;
	}
}

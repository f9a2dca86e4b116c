// Host platform stand-in, log service: one log entry, its type and its fields.
package kd.bos.bd.log.api.model;

import java.util.List;
import java.util.Map;

public class BDLogInfo {
	private final String type;
	private final List<Map<String, Object>> data;

	public BDLogInfo(String type, List<Map<String, Object>> data, boolean async) {
		this.type = type;
		this.data = data;
	}

	@Override
	public String toString() {
		return "BDLog " + type + " " + data;
	}
}

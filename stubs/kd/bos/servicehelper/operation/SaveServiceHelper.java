// Host platform stand-in, data service: keeps saved rows in memory by entity and id.
package kd.bos.servicehelper.operation;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class SaveServiceHelper {
	/** "entity/id" to row */
	public static final Map<String, DynamicObject> ROWS = new HashMap<>();
	private static long lastId;

	public static void save(DynamicObjectType type, Object[] dataEntities) {
		for (Object o : dataEntities) {
			DynamicObject row = (DynamicObject) o;
			if (row.getString("id") == null || row.getString("id").isEmpty()) {
				row.set("id", ++lastId);
			}
			ROWS.put(type.getName() + "/" + row.getString("id"), row);
		}
	}
}

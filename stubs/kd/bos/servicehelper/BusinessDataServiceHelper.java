// Host platform stand-in, data service: new rows and rows loaded from the in-memory store.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class BusinessDataServiceHelper {
	public static DynamicObject newDynamicObject(String entityName) {
		return new DynamicObject(new DynamicObjectType(entityName));
	}

	public static DynamicObject loadSingle(Object pk, String entityName) {
		DynamicObject row = SaveServiceHelper.ROWS.get(entityName + "/" + pk);
		if (row == null) {
			throw new IllegalStateException("no " + entityName + " row " + pk);
		}
		return row;
	}
}

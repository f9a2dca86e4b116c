// Host platform stand-in: a row of an entity, its fields by name.
package kd.bos.dataentity.entity;

import java.util.Map;
import java.util.TreeMap;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObject {
	private final DynamicObjectType type;
	private final Map<String, Object> values = new TreeMap<>();

	public DynamicObject(DynamicObjectType type) {
		this.type = type;
	}

	public DynamicObjectType getDataEntityType() {
		return type;
	}

	public void set(String name, Object value) {
		values.put(name, value);
	}

	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? null : value.toString();
	}

	@Override
	public String toString() {
		return type.getName() + values;
	}
}

// Host platform stand-in: an entity's type, known by its name.
package kd.bos.dataentity.metadata.dynamicobject;

public class DynamicObjectType {
	private final String name;

	public DynamicObjectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

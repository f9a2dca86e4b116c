// Host platform stand-in: a resource text, in the one language given.
package kd.bos.dataentity.resource.promptenum;

public class MultiLangEnumBridge {
	private final String text;

	public MultiLangEnumBridge(String text, String id, String systemType) {
		this.text = text;
	}

	public String getDescription() {
		return text;
	}
}

// Host platform stand-in: resource texts, in the one language given.
package kd.bos.dataentity.resource;

public class ResManager {
	public static String loadKDString(String text, String id, String systemType) {
		return text;
	}
}

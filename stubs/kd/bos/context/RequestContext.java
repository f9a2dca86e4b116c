// Host platform stand-in: the current request, always in zh_CN.
package kd.bos.context;

public class RequestContext {
	public enum Lang { zh_CN }

	public static RequestContext get() {
		return new RequestContext();
	}

	public Lang getLang() {
		return Lang.zh_CN;
	}
}

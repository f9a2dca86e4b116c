// Host platform stand-in, log service: the log types.
package kd.bos.bd.log.enums;

public enum EnumBDLogType {
	PERM;

	public String getType() {
		return name();
	}
}

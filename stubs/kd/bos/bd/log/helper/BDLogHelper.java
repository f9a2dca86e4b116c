// Host platform stand-in, log service: prints each entry on one line.
package kd.bos.bd.log.helper;

import kd.bos.bd.log.api.model.BDLogInfo;

public class BDLogHelper {
	public static void addBDLog(BDLogInfo info) {
		System.out.println(info);
	}
}

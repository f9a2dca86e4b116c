// Host platform stand-in: a logger that prints each message and its arguments on one line.
package kd.bos.logging;

import java.util.Arrays;

public class Log {
	public void info(String message, Object... args) {
		System.out.println("INFO " + message + " " + Arrays.toString(args));
	}

	public void warn(String message, Object... args) {
		System.out.println("WARN " + message + " " + Arrays.toString(args));
	}
}

/*
 * Logging hook whose log method discards every message.
 */
package app.torrilin.util;

public class DebugLog {

	public static void log(String msg){
	}
}

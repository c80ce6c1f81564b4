/*
 * Holds static settings shared across the library and the single Stringer through which console
 * messages, including the version lines, print.
 */
package com.lobsterman.JavaGrinders;

// The library's settings and the program's console
public class JavaGrinders {
	public static boolean listDetail = false;
	public static Stringer itsStringer = new Stringer();

	public static void listVersion() {
		itsStringer.tellln("JavaGrinders 1.0");
	}

	public static void listAllVersions() {
		listVersion();
		itsStringer.tellln("Java " + System.getProperty("java.version"));
	}
}

package com.ingelabs.knxview.config;

/**
 * Settings read once from the system properties when the program starts.
 */
final public class Config
{
	/**
	 * Debug mode, switched on with -Ddebug=true; editors then show their ranges as tooltips.
	 */
	final public static boolean DEBUG = Boolean.getBoolean ("debug");

	private Config ()
	{}
}

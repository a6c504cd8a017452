/*
 * Holds the log switch and the three level codes, 0, 1 and 2, that VTUtilLogger maps to Android
 * log calls.
 */
package kr.co.evvitia.common;

public interface IVTUtilDefine {
	public static final boolean VT_LOG_ENABLER  = true;
	
	public static final int VT_LOG_LEVEL_DEBUG   = 0;
	public static final int VT_LOG_LEVEL_WARNING = 1;
	public static final int VT_LOG_LEVEL_ERROR   = 2;
}

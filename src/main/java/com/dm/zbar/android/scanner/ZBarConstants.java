package com.dm.zbar.android.scanner;

/**
 * Keys of the scanner's result intent.
 */
public interface ZBarConstants {
	/** The scanned text in the result intent. */
	String SCAN_RESULT = "SCAN_RESULT";
}

/*
 * Holds one drawable resource ID constant for the launcher icon.
 */
package com.dm.zbar.android.scanner;

public final class R$drawable {
	public static final int ic_launcher = 2130837660;
}

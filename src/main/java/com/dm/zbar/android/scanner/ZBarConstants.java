package com.dm.zbar.android.scanner;

/**
 * Declares no members, so implementing it adds nothing.
 */
public interface ZBarConstants {
}

/*
 * Holds a shared static flag that starts at 0. BuyCoinsClickListener sets it to 1.
 */
package com.brarirel.padbook;

public final class LoginFlags {

	public static int loginRequired = 0;
	
}

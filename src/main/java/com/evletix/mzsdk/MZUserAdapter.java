package com.evletix.mzsdk;

/**
 * The user plugin's base: a method that the channel does not override is not supported.
 */
public abstract class MZUserAdapter {

	public boolean isSupportMethod(String methodName) {
		return false;
	}
	
	/**
	 * Empty by default, so MZUser.exit does nothing for a channel that doesn't override it.
	 */
	public void exit() {
	}
}

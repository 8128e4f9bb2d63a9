/*
 * Holds one process-wide flag: tryAcquire sets it and returns true only when it is clear, and
 * returns false until release clears it.
 */
package com.belnevan.android.commons.view.flag;

public final class SingleFlag {

	private static final SingleFlag sharedInstance = new SingleFlag();
	private boolean acquired = false;
	
	public static SingleFlag getInstance() {
		return sharedInstance;
	}
	
	public boolean tryAcquire() {
		boolean result = false;
		if(!acquired) {
			result = true;
			acquired = true;
		}
		return result;
	}
	
	public void release() {
		acquired = false;
	}
	
}

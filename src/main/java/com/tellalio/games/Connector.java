/*
 * LinkUp receives an implementation through its constructor and passes it on to Manager.
 */
package com.tellalio.games;

/**
 * Platform services that the game asks for: the store page, sharing and interstitial ads.
 */
public interface Connector {

	public void rating();

	public void sharing(String msg);

	public void showOrLoadInterstitial();

}

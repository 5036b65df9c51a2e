/*
 * The game implements this, and TaldaLiaPlatform.exitSDK calls it synchronously.
 */
package com.taldalia.sdk.platform;

/**
 * Called when the channel has no exit dialog of its own, so the game shows its own.
 */
public interface TaldaLiaExitListener
{
	void onGameExit();
}

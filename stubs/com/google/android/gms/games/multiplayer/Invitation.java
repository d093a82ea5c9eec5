package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Play Games' Invitation (Play Services is not served).
 */
public interface Invitation {
	/** freeze: a copy that stays valid after its buffer is closed. */
	Invitation g();
}

package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Play Games' RealTimeMessage (Play Services is not served); the app only passes it on.
 */
public final class RealTimeMessage {
}

package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for Play Games' real-time Room (Play Services is not served); the app only passes it on.
 */
public interface Room {
}

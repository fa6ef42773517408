/* Stand-in for Play Games v2 (com.google.android.gms.games), which no registry here serves: one local player, no sign-in service. */
package com.google.android.gms.games;

public final class Player {
	private final String playerId;
	private final String displayName;
	private final PlayerLevelInfo levelInfo;

	Player(String playerId, String displayName, PlayerLevelInfo levelInfo) {
		this.playerId = playerId;
		this.displayName = displayName;
		this.levelInfo = levelInfo;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public PlayerLevelInfo getLevelInfo() {
		return levelInfo;
	}
}

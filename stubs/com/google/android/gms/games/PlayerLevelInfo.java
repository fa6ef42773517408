/* Stand-in for Play Games v2 (com.google.android.gms.games), which no registry here serves: one local player, no sign-in service. */
package com.google.android.gms.games;

/**
 * Holds only total XP and the current level, each set once through package-private constructors.
 */
public final class PlayerLevelInfo {
	private final long currentXpTotal;
	private final PlayerLevel currentLevel;

	PlayerLevelInfo(long currentXpTotal, PlayerLevel currentLevel) {
		this.currentXpTotal = currentXpTotal;
		this.currentLevel = currentLevel;
	}

	public long getCurrentXpTotal() {
		return currentXpTotal;
	}

	public PlayerLevel getCurrentLevel() {
		return currentLevel;
	}

	public static final class PlayerLevel {
		private final int levelNumber;
		private final long minXp;
		private final long maxXp;

		PlayerLevel(int levelNumber, long minXp, long maxXp) {
			this.levelNumber = levelNumber;
			this.minXp = minXp;
			this.maxXp = maxXp;
		}

		public int getLevelNumber() {
			return levelNumber;
		}

		public long getMinXp() {
			return minXp;
		}

		public long getMaxXp() {
			return maxXp;
		}
	}
}

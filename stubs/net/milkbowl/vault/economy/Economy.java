// Vault API stand-in.
package net.milkbowl.vault.economy;

/**
 * Only two of Vault's Economy methods exist here.
 */
public interface Economy {
	EconomyResponse depositPlayer(String playerName, double amount);
	double getBalance(String playerName);
}

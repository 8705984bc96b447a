// Vault API stand-in.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public final double amount, balance;
	/**
	 * No response type or error message here, unlike Vault's.
	 */
	public EconomyResponse(double amount, double balance) { this.amount = amount; this.balance = balance; }
}

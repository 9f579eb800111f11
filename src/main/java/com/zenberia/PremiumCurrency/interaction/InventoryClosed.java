/*
 * Callback registered through addClosedListener and run when that inventory reports it was closed.
 */
package com.zenberia.PremiumCurrency.interaction;

public interface InventoryClosed {
	void inventoryClosed();
}

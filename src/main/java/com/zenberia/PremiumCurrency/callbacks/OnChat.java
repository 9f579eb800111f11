/*
 * Callback interface with one method that receives a chat message string.
 */
package com.zenberia.PremiumCurrency.callbacks;

public interface OnChat {
    void onChat(String message);
}

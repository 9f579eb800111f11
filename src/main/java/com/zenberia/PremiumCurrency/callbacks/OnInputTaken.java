/*
 * Callback interface with one method that receives one input string.
 */
package com.zenberia.PremiumCurrency.callbacks;

public interface OnInputTaken {
    void onInput(String input);
}

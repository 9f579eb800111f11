/*
 * Callback interface that receives a map of collected inputs keyed by string.
 */
package com.zenberia.PremiumCurrency.callbacks;

import java.util.HashMap;

public interface OnInputsTaken {
    void onComplete(HashMap<String, String> inputs);
}

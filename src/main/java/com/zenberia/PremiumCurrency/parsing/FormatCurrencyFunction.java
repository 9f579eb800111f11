/*
 * Replaces each formatCurrency(x) call with x, parsed as a double and formatted by the economy's
 * own format method.
 */
package com.zenberia.PremiumCurrency.parsing;

import com.zenberia.PremiumCurrency.PremiumCurrency;

import org.yaml.snakeyaml.error.YAMLException;

public class FormatCurrencyFunction extends ConfigFunction {

	public FormatCurrencyFunction() {
		super("formatCurrency\\(.*?\\)");
	}

	@Override
	protected String parseArguments(String[] args) {
		// Exactly one argument is allowed: formatCurrency(1,2) throws, and a non-numeric argument
		// throws NumberFormatException.
		if (args.length == 1)
			return PremiumCurrency.getEconomy().format(Double.parseDouble(args[0]));
		throw new YAMLException("formatCurrency() expects 1 argument, but was given " + args.length);
	}

}

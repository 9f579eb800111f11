/*
 * Replaces if(name,whenTrue,whenFalse) with one branch, chosen by a stored input value read from
 * the shared map when parsing runs.
 */
package com.zenberia.PremiumCurrency.parsing;

import java.util.HashMap;

import org.yaml.snakeyaml.error.YAMLException;

public class IfFunction extends ConfigFunction {

	private HashMap<String, String> values;
	
	public IfFunction(HashMap<String, String> values) {
		super("if\\(.*?\\)");
		this.values = values;
	}

	@Override
	protected String parseArguments(String[] split) {
		if (split.length >= 2 && split.length <= 4) {
			if (values.get(split[0]) != null) {
				// Only "true", in any case, counts as true. split drops trailing empty parts, so
				// if(glow,&l,) has two parts and gives an empty string when false.
				Boolean condition = Boolean.parseBoolean(values.get(split[0]));
				if (condition)
					return split[1];
				return split.length == 2 ? "" : split[2];
			}
			throw new YAMLException("if() expected name of boolean input, but instead, " + split[0] + " was given");
		}
		throw new YAMLException("if() expects at least 2 arguments, but was given " + split.length);
	}

}

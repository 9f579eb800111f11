/*
 * Replaces each input(name) call with the answer stored under that name in the shared map.
 */
package com.zenberia.PremiumCurrency.parsing;

import java.util.HashMap;

import org.yaml.snakeyaml.error.YAMLException;

public class InputFunction extends ConfigFunction {
	
	private HashMap<String, String> values;

	public InputFunction(HashMap<String, String> values) {
		super("input\\(.*?\\)");
		this.values = values;
	}

	@Override
	protected String parseArguments(String[] split) {
		// The name is not trimmed, so input( color) looks up " color". An unknown name, or more
		// than one argument, aborts with a YAMLException.
		if (split.length == 1) {
			if (values.get(split[0]) != null)
				return values.get(split[0]);
			throw new YAMLException("Could not find input named " + split[0]);
		}
		throw new YAMLException("input() expects 1 argument, but was given " + split.length);
	}
}

/*
 * Base for config text functions. A subclass supplies a regex for calls such as name(a,b) and
 * turns the comma-split arguments into the text that replaces each call.
 */
package com.zenberia.PremiumCurrency.parsing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ConfigFunction {
	private Pattern pattern;
	public ConfigFunction(String pattern) {
		this.pattern = Pattern.compile(pattern);
	}
	
	public Pattern getPattern() {
		return pattern;
	}
	
	public String parse(String input) {
		String result = input;
		Matcher matcher = pattern.matcher(input);
		int startIndex = 0;
		while (matcher.find()) {
			String function = matcher.group();
			// The arguments are the text between the first '(' and the first ')' of the match,
			// split on commas and not trimmed.
			String arguments = function.substring(function.indexOf('(') + 1, function.indexOf(')'));
			String value = parseArguments(arguments.split(","));
			result = result.substring(0, startIndex) + result.substring(startIndex).replaceFirst(pattern.pattern(), Matcher.quoteReplacement(value));
			// Shifts the match end by the length change so far. For "a input(x) b" with the value
			// hello: 10 + 9 - 12 gives 7, just after hello, so later replacements skip text
			// already replaced.
			startIndex = matcher.end() + result.length() - input.length();
		}
		return result;
	}

	protected abstract String parseArguments(String[] split);
}

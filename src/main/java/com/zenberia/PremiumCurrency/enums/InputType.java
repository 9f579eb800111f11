/*
 * Lists the kinds of player input an Input can be tagged with.
 */
package com.zenberia.PremiumCurrency.enums;

public enum InputType {
	SIMPLETEXT,
	COLORTEXT,
	INTEGER,
	PLAYERNAME,
	FORMATCODE,
	BOOLEAN,
	CHOICE
}

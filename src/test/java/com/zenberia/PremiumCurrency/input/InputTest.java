/*
 * Unit-tests the input types a package can ask for, each built directly with a name, a prompt, its
 * InputType and its own bounds or flags. validateInput decides whether a chat answer is accepted,
 * and formatInput turns an accepted answer into the stored value.
 */
package com.zenberia.PremiumCurrency.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenberia.PremiumCurrency.enums.InputType;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class InputTest {

    @Test
    void textInputsCheckTheLengthAndDropCodes() {
        // The length bounds 2 and 4 are both inclusive. Formatting strips colour and format codes
        // alike, here §c and §l.
        SimpleTextInput simple = new SimpleTextInput("title", "", InputType.SIMPLETEXT, 2, 4);
        assertFalse(simple.validateInput("a"));
        assertTrue(simple.validateInput("abcd"));
        assertFalse(simple.validateInput("abcde"));
        assertEquals("Hat", simple.formatInput("\u00a7cH\u00a7lat"));

        // With the first flag false, the colour code §c is dropped while §l and §k stay. With only
        // the first flag true, the reverse holds.
        ColorTextInput noColor = new ColorTextInput("colour", "", InputType.COLORTEXT, 0, 5, false, true, true);
        assertEquals("Red\u00a7lX\u00a7k", noColor.formatInput("\u00a7cRed\u00a7lX\u00a7k"));
        ColorTextInput onlyColor = new ColorTextInput("colour", "", InputType.COLORTEXT, 0, 5, true, false, false);
        assertEquals("\u00a7cRedX", onlyColor.formatInput("\u00a7cRed\u00a7lX\u00a7k"));
        // The maximum length of 5 is still checked: toolong has 7 characters.
        assertFalse(onlyColor.validateInput("toolong"));
    }

    @Test
    void booleanChoiceAndIntegerInputsAcceptOnlyTheirValues() {
        // Boolean answers ignore case and accept short forms such as Y and f, which format to true
        // or false. Anything else, such as maybe, is refused.
        BooleanInput bool = new BooleanInput("glow", "", InputType.BOOLEAN);
        assertTrue(bool.validateInput("Y"));
        assertTrue(bool.validateInput("no"));
        assertFalse(bool.validateInput("maybe"));
        assertEquals("true", bool.formatInput("YES"));
        assertEquals("false", bool.formatInput("f"));

        ChoiceInput choice = new ChoiceInput("size", "", InputType.CHOICE, Arrays.asList("small", "big"));
        // Choice answers must match a listed option exactly, case included.
        assertTrue(choice.validateInput("big"));
        assertFalse(choice.validateInput("Big"));

        // The integer bounds 1 and 3 are inclusive. Text that is not a number is refused rather
        // than throwing.
        IntegerInput integer = new IntegerInput("count", "", InputType.INTEGER, 1, 3);
        assertTrue(integer.validateInput("3"));
        assertFalse(integer.validateInput("0"));
        assertFalse(integer.validateInput("two"));
    }

    @Test
    void formatCodeInputRefusesWhatItDoesNotAllow() {
        // Answers are colour or format names. With only the first flag true, BOLD and MAGIC are
        // refused, and so is PINK, which is not one of the names.
        FormatCodeInput colorsOnly = new FormatCodeInput("code", "", InputType.FORMATCODE, true, false, false);
        assertTrue(colorsOnly.validateInput("RED"));
        assertFalse(colorsOnly.validateInput("BOLD"));
        assertFalse(colorsOnly.validateInput("MAGIC"));
        assertFalse(colorsOnly.validateInput("PINK"));
        // Turning on only the second flag lets BOLD through.
        assertTrue(new FormatCodeInput("code", "", InputType.FORMATCODE, false, true, false).validateInput("BOLD"));
    }
}

/*
 * Tests the two placeholder functions that fill a package's text from the buyer's answers.
 * input(name) is replaced by the answer. if(name,a,b) is replaced by a when the answer is true and
 * by b otherwise, and a missing b gives empty text. A missing answer or a wrong argument count
 * throws YAMLException.
 */
package com.zenberia.PremiumCurrency.parsing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.error.YAMLException;

class ConfigFunctionTest {

    private static HashMap<String, String> values() {
        HashMap<String, String> values = new HashMap<>();
        values.put("name", "Bob");
        values.put("glow", "true");
        values.put("loud", "false");
        return values;
    }

    @Test
    void inputAndIfFillInTheAnswers() {
        assertEquals("Hi Bob, true, false!", new InputFunction(values()).parse("Hi input(name), input(glow), input(loud)!"));
        assertEquals("a shiny, plain, sword", new IfFunction(values()).parse("a if(glow,shiny,dull), if(loud,noisy,plain), sword"));
        assertEquals("[]", new IfFunction(values()).parse("[if(loud,x)]"));

        InputFunction input = new InputFunction(values());
        // Building an IfFunction alongside does not affect the InputFunction: its parse still
        // leaves if(...) text exactly as typed.
        new IfFunction(values());
        assertEquals("Bob if(glow,a)", input.parse("input(name) if(glow,a)"));
    }

    @Test
    void missingInputsAndWrongArgumentCountsAreRefused() {
        assertThrows(YAMLException.class, () -> new InputFunction(values()).parse("input(colour)"));
        assertThrows(YAMLException.class, () -> new InputFunction(values()).parse("input(name,glow)"));
        assertThrows(YAMLException.class, () -> new IfFunction(values()).parse("if(colour,a,b)"));
        assertThrows(YAMLException.class, () -> new IfFunction(values()).parse("if(glow)"));
    }
}

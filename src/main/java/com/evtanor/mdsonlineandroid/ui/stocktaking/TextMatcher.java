package com.evtanor.mdsonlineandroid.ui.stocktaking;

/**
 * Interface to check if input query can match with any source text string
 */
public interface TextMatcher {
    /**
     * Check if input query can match with any source text string
     */
    boolean matches(CharSequence query, String text);

    /**
     * How ignoreCharacter alters matching is left to each implementation.
     */
    boolean matches(CharSequence query, String text, boolean ignoreCharacter);
}

package com.evtanor.mdsonlineandroid.ui.stocktaking;

/**
 * TextMatcher that returns true when source text string contain the search
 * query (case-insensitive)
 */
public class ContainsTextMatcher implements TextMatcher {

    /**
     * Null text never matches; the comparison lowercases both sides.
     */
    @Override
    public boolean matches(CharSequence query, String text) {
        return (text != null) && text.toLowerCase().contains(query.toString().toLowerCase());
    }

    /**
     * Only the text loses dashes: query "ab12" matches "ab-12", but query "ab-12" does not match
     * "ab12".
     */
    @Override
    public boolean matches(CharSequence query, String text, boolean ignoreCharacter) {
        // Also matches the text with dashes removed
        return (text != null) && (text.toLowerCase().contains(query.toString().toLowerCase())
                || text.toLowerCase().replace("-", "").contains(query.toString().toLowerCase()));
    }
}

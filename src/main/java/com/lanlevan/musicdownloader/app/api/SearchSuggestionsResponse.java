package com.lanlevan.musicdownloader.app.api;

/**
 * The suggestion texts for a typed query, in the order the suggestion service gave them.
 */
public class SearchSuggestionsResponse {

    /**
     * Holds the caller's array itself, and the getter returns that same array.
     */
    public final String[] suggestions;

    public SearchSuggestionsResponse(String[] suggestions) {
        this.suggestions = suggestions;
    }

    public String[] getSuggestions() {
        return suggestions;
    }
}

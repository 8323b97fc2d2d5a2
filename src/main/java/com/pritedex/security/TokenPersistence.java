package com.pritedex.security;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The stored accounts, in the order they were added: their otpauth URIs, kept as a JSON array in
 * the app's private "tokens" preferences. A token is known by its label.
 */
public class TokenPersistence {
    private static final String TOKENS = "tokens";
    private final SharedPreferences preferences;

    public TokenPersistence(Context context) {
        preferences = context.getSharedPreferences(TOKENS, Context.MODE_PRIVATE);
    }

    private JSONArray uris() {
        try {
            return new JSONArray(preferences.getString(TOKENS, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private void store(JSONArray uris) {
        preferences.edit().putString(TOKENS, uris.toString()).apply();
    }

    public int length() {
        return uris().length();
    }

    public Token get(int position) {
        try {
            return new Token(uris().getString(position));
        } catch (JSONException | Token.TokenUriInvalidException e) {
            throw new IllegalArgumentException("No token at " + position, e);
        }
    }

    public void delete(int position) {
        JSONArray uris = uris();
        uris.remove(position);
        store(uris);
    }

    public boolean tokenExists(Token token) {
        return indexOf(token) >= 0;
    }

    private int indexOf(Token token) {
        int length = length();
        for (int i = 0; i < length; i++) {
            if (get(i).getLabel().equals(token.getLabel())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the token, or replaces the one with its label in place. The list changes at once; it
     * is written to storage in the background.
     */
    public static void saveAsync(Context context, Token token) {
        TokenPersistence persistence = new TokenPersistence(context);
        JSONArray uris = persistence.uris();
        int index = persistence.indexOf(token);
        try {
            uris.put(index < 0 ? uris.length() : index, token.getUri());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        persistence.store(uris);
    }
}

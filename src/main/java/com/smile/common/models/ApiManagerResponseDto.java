/*
 * Carries a token response, exposing access token, lifetime and token type through getters; scope
 * has no getter and stays internal.
 */
package com.smile.common.models;

public final class ApiManagerResponseDto {
    private String scope;


    /**
     * With no serialization annotations, the response keys must match these snake_case field names
     * exactly.
     */
    private String access_token;
    private long expires_in;
    private String token_type;

    public final String getAccessToken() {
        return access_token;
    }

    public final long getExpiresIn() {
        return expires_in;
    }

    public final String getTokenType() {
        return token_type;
    }
}

/*
 * Pairs an access token with a refresh token, both non-null strings.
 */
package com.allara.metro.model.dto

class RefreshTokenRequestDTO {
    var accessToken: String = ""
    var refreshToken: String = ""
}

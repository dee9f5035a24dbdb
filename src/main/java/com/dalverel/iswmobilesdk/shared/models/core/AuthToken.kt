package com.dalverel.iswmobilesdk.shared.models.core

import com.google.gson.annotations.SerializedName

/** The passport's client-credentials token. */
class AuthToken(@SerializedName("access_token") val accessToken: String?)

package com.dalverel.iswmobilesdk.shared.models.core

/** Merchant credentials and currency given to IswMobileSdk.initialize; env picks the server set. */
class IswSdkConfig(
    val clientId: String,
    val clientSecret: String,
    val merchantCode: String,
    val currencyCode: String,
    val env: Environment = Environment.Production
)

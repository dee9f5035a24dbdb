package com.dalverel.iswmobilesdk.shared.models.core

/** The SDK's server set: Sandbox and QA are test hosts, any other value the live one. */
enum class Environment { Sandbox, QA, Production }

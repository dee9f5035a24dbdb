/*
 * Exposes the environment from the SDK's configuration, callable statically from Java.
 */
package environment

import com.dalverel.iswmobilesdk.IswMobileSdk
import com.dalverel.iswmobilesdk.shared.models.core.Environment

object EnvironmentProvider {
    @JvmStatic
    fun getEnvironment(): Environment {
        return IswMobileSdk.instance.config.env
    }
}

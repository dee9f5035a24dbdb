package app.di

class SingletonRegistration(private val create: (ResolveContext) -> Any): Registration() {

    private var obj: Any? = null

    override fun resolve(provider: ResolveContext): Any {
        // The first result is cached, so later calls skip create.
        return obj ?: create(provider).also { obj = it }
    }
}

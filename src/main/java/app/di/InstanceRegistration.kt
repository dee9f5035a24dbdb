package app.di

class InstanceRegistration(private var obj: Any?): Registration() {
    /**
     * Always returns the object given at construction, which may be null.
     */
    override fun resolve(provider: ResolveContext): Any? {
        return obj
    }
}

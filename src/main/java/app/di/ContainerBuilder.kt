/*
 * Collects registrations in the order they are added and passes that list to a new Container when
 * build is called. Each register overload wraps its argument in a different Registration kind,
 * appends it and returns it, so the caller can chain provides calls on the result.
 */
package app.di

internal class ContainerBuilder: Registry {

    private val registrations = mutableListOf<Registration>()

    override fun build(): Container {
        return Container(registrations)
    }

    /**
     * The reified type becomes a Class, so this takes the ClassRegistration path.
     */
    inline fun <reified T> register(): Registration {
        return register(T::class.java)
    }

    /**
     * The factory is run on the first resolve only, and that result is reused afterwards.
     */
    override fun <T> register(create: (ResolveContext) -> Any): Registration {
        val registration = SingletonRegistration(create)

        registrations.add(registration)

        return registration
    }

    override fun <T> register(c: Class<T>): Registration {
        val registration = ClassRegistration(c)

        registrations.add(registration)

        return registration
    }

    override fun <T> register(obj: T): Registration {
        val registration = InstanceRegistration(obj)

        registrations.add(registration)

        return registration
    }
}

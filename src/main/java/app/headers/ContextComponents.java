package app.headers;

import android.content.Context;

import injection.internal.d_2;
import injection.internal.e_2;
import injection.internal.q_2;

/**
 * Provides utility methods to create components that provide a {@link ServiceRef}.
 */
public abstract class ContextComponents {

    /**
     * Turns the object it is given (the Context, in resolveWithContext) into the version string.
     */
    public interface Resolver{

        String resolve(Object value);
    }

    /**
     * Creates a component whose {@link ServiceRef} value is resolved from the {@link Context} at runtime.
     */
    public static d_2 bindWithContext(String name, Resolver resolver){

        return d_2.j(ServiceRef.class)
                .b(q_2.j(Context.class))
                .f(context -> resolveWithContext(name, resolver, context))
                .d();
    }

    /**
     * The name and version are fixed when the component is created, unlike bindWithContext.
     */
    public static d_2 bindValue(String name, String version){

        return d_2.i(ServiceRef.create(name, version), ServiceRef.class);
    }

    private static ServiceRef resolveWithContext(String name, Resolver resolver, e_2 context){

        String value = resolver.resolve(context.a(Context.class));

        return ServiceRef.create(name, value);
    }
}

package app.headers;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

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
    public static Component bindWithContext(String name, Resolver resolver){

        return Component.intoSetBuilder(ServiceRef.class)
                .add(Dependency.required(Context.class))
                .factory(context -> resolveWithContext(name, resolver, context))
                .build();
    }

    /**
     * The name and version are fixed when the component is created, unlike bindWithContext.
     */
    public static Component bindValue(String name, String version){

        return Component.intoSet(ServiceRef.create(name, version), ServiceRef.class);
    }

    private static ServiceRef resolveWithContext(String name, Resolver resolver, ComponentContainer context){

        String value = resolver.resolve(context.get(Context.class));

        return ServiceRef.create(name, value);
    }
}

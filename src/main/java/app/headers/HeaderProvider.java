/*
 * Publishes a user-agent string to Firebase that is made of name/version pairs separated by
 * spaces. The pairs from every ServiceRef in the component set are joined once, at construction.
 * getUserAgent adds the entries from LanguageViewModel, which it reads again on each call, so that
 * part can change between calls.
 */
package app.headers;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

public class HeaderProvider implements UserAgentPublisher {

    private final String headerValue;
    private final LanguageViewModel source;

    HeaderProvider(Set<ServiceRef> applications, LanguageViewModel source) {
        this.headerValue = joinEntries(applications);
        this.source = source;
    }

    /**
     * Declares a dependency on the whole ServiceRef set, so the container passes every registered
     * ServiceRef into build.
     */
    public static Component create() {
        return Component.builder(UserAgentPublisher.class)
                                  .add(Dependency.setOf(ServiceRef.class))
                                  .factory(HeaderProvider::build)
                                  .build();
    }

    private static UserAgentPublisher build(ComponentContainer context){
        Set<ServiceRef> applications = context.setOf(ServiceRef.class);
        return new HeaderProvider(applications, LanguageViewModel.getInstance());
    }

    /**
     * For example, refs (a, 1) and (b, 2) give "a/1 b/2", and an empty set gives "". The pairs
     * come out in the set's iteration order.
     */
    private static String joinEntries(Set<ServiceRef> entries){
        StringBuilder sb = new StringBuilder();
        Iterator<ServiceRef> iterator = entries.iterator();
        while(iterator.hasNext()){
            ServiceRef entry = iterator.next();
            sb.append(entry.getName());
            sb.append('/');
            sb.append(entry.getVersion());
            // The space is added only between entries, so the result never ends with a space.
            if(iterator.hasNext()){
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {

        // This early return keeps a trailing space off headerValue when there is nothing to add.
        if(source.getEntries().isEmpty()){
            return headerValue;
        }

        return headerValue + " " + joinEntries(source.getEntries());
    }
}

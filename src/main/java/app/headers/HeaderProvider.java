package app.headers;

import injection.internal.d_2;
import injection.internal.e_2;
import injection.internal.q_2;

import java.util.Iterator;
import java.util.Set;

/**
 * Sends the fixed entries joined at construction, plus the current LanguageViewModel entries read
 * on every call.
 */
public class HeaderProvider implements HeaderSource {

    private final String headerValue;
    private final LanguageViewModel source;

    HeaderProvider(Set<ServiceRef> applications, LanguageViewModel source) {
        this.headerValue = joinEntries(applications);
        this.source = source;
    }

    public static d_2 create() {
        return d_2.c(HeaderSource.class)
                                  .b(q_2.k(ServiceRef.class))
                                  .f(HeaderProvider::build)
                                  .d();
    }

    private static HeaderSource build(e_2 context){
        Set<ServiceRef> applications = context.d(ServiceRef.class);
        return new HeaderProvider(applications, LanguageViewModel.getInstance());
    }

    /**
     * Each entry is written as name/version, with single spaces between, in set iteration order.
     * {a 1, b 2} gives "a/1 b/2"; an empty set gives "".
     */
    private static String joinEntries(Set<ServiceRef> entries){
        StringBuilder sb = new StringBuilder();
        Iterator<ServiceRef> iterator = entries.iterator();
        while(iterator.hasNext()){
            ServiceRef entry = iterator.next();
            sb.append(entry.getName());
            sb.append('/');
            sb.append(entry.getVersion());
            if(iterator.hasNext()){
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getHeaderValue() {

        // Without this check, empty source entries would leave a trailing space.
        if(source.getEntries().isEmpty()){
            return headerValue;
        }

        return headerValue + " " + joinEntries(source.getEntries());
    }
}

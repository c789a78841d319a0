/* Stand-in for a plist reader that is not served. */
package io.keiji.plistparser;

import java.util.HashMap;

public class PListDict extends HashMap<String, Object> {

    public PListDict getPListDict(String key) {
        return get(key, PListDict.class);
    }

    public String getString(String key) {
        return get(key, String.class);
    }

    private <T> T get(String key, Class<T> type) {
        Object value = get(key);
        if (!type.isInstance(value)) {
            throw new IllegalStateException("no " + type.getSimpleName() + " " + key);
        }
        return type.cast(value);
    }
}

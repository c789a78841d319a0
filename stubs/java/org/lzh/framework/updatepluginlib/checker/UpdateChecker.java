/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.checker;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateChecker {
    boolean check(Update update);
}

/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.model;

public enum HttpMethod {
    POST
}

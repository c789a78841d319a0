/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.model;

import java.util.Map;

public class CheckEntity {
    private String url;
    private Map<String, String> params;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public Map<String, String> getParams() { return params; }
    public void setParams(Map<String, String> params) { this.params = params; }

    /**
     * The method is dropped here, unlike the library, which requests with it.
     */
    public void setMethod(HttpMethod method) {}
}

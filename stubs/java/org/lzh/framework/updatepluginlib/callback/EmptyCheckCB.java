/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib.callback;

public class EmptyCheckCB {
    public void onCheckError(int code, String errorMsg) {}
    public void onUserCancel() {}

    public void noUpdate() {}
}

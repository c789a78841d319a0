package com.bridario.exe.update;

import com.bridario.exe.BuildConfig;

import org.lzh.framework.updatepluginlib.checker.UpdateChecker;
import org.lzh.framework.updatepluginlib.model.Update;

public class ExeUpdateChecker implements UpdateChecker {

    /** An update is offered only when its version code is above this build's. */
    @Override
    public boolean check(Update update) {
        // The version name is ignored, so a higher name with an equal code is not offered.
        return update.getVersionCode() > BuildConfig.VERSION_CODE;
    }
}

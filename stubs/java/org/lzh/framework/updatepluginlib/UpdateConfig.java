/* Stand-in for an update library that is not served. */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.callback.EmptyCheckCB;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.checker.UpdateChecker;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.creator.InstallCreator;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();

    /**
     * Every field stays null until its setter runs, whereas the library supplies default parts for
     * any left unset.
     */
    UpdateChecker checker;
    DialogCreator dialogCreator;
    DownloadCreator downloadCreator;
    InstallCreator installCreator;
    CheckEntity checkEntity;
    UpdateParser parser;
    EmptyCheckCB checkCB;
    UpdateDownloadCB downloadCB;
    UpdateStrategy strategy;

    public static UpdateConfig getConfig() { return CONFIG; }

    public UpdateConfig updateChecker(UpdateChecker checker) { this.checker = checker; return this; }
    public UpdateConfig updateDialogCreator(DialogCreator creator) { dialogCreator = creator; return this; }
    public UpdateConfig downloadDialogCreator(DownloadCreator creator) { downloadCreator = creator; return this; }
    public UpdateConfig installDialogCreator(InstallCreator creator) { installCreator = creator; return this; }
    public UpdateConfig checkEntity(CheckEntity entity) { checkEntity = entity; return this; }
    public UpdateConfig jsonParser(UpdateParser parser) { this.parser = parser; return this; }
    public UpdateConfig checkCB(EmptyCheckCB checkCB) { this.checkCB = checkCB; return this; }
    public UpdateConfig downloadCB(UpdateDownloadCB downloadCB) { this.downloadCB = downloadCB; return this; }
}

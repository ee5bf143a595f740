// Stand-in for the platform's base of configuration objects.
package com.tibco.ep.dtm.configuration.hocon.parser;

import com.kabira.platform.switchconfig.Version;

public abstract class StartupOnlyProcessedConfiguration {
    Version version;

    public Version getVersion() {
        return version;
    }
}

// Stand-in for the platform's configuration notifier: registered by type, keeps the engine's active versions.
package com.tibco.ep.dtm.configuration.hocon.parser;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class StartupOnlyProcessedConfigurationNotifier {
    public static final Map<String, StartupOnlyProcessedConfigurationNotifier> NOTIFIERS = new HashMap<>();
    public static final List<Version> ACTIVE = new ArrayList<>();

    protected StartupOnlyProcessedConfigurationNotifier(String type) {
        NOTIFIERS.put(type, this);
    }

    public void auditActivate(Version activating) throws ConfigurationException {
    }

    public void auditReplace(Version deactivating, Version activating) throws ConfigurationException {
    }

    public void activated(Version activated) {
        ACTIVE.add(activated);
    }

    public void deactivated(Version deactivated) {
        ACTIVE.remove(deactivated);
    }

    public void replaced(Version deactivated, Version activated) {
    }

    protected <T> T getInstanceFromVersion(Version version, Class<T> type) {
        return version.objects.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }
}

// Stand-in for the platform's managed objects: deleting a notifier unregisters it.
package com.kabira.platform;

import com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfigurationNotifier;

public final class ManagedObject {
    public static void delete(Object object) {
        StartupOnlyProcessedConfigurationNotifier.NOTIFIERS.values().remove(object);
    }
}

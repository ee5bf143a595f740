/*
 * Creates the configuration notifier when component configuration initializes and deletes that
 * managed object when it terminates, so the notifier exists only between those two callbacks.
 */
package com.tibco.ep.ldm.configuration.ldmclientapilistener;

import com.kabira.platform.ManagedObject;
import com.kabira.platform.component.Notifier;

/**
 * Notifier for LDM ClientAPIListener
 */
public class ComponentNotifier extends Notifier
{
    private ConfigurationNotifier configurationNotifier;

    @Override
    protected void postConfigurationInitialize()
    {
        configurationNotifier = new ConfigurationNotifier();
    }

    @Override
    protected void postConfigurationTerminate()
    {
        ManagedObject.delete(configurationNotifier);
    }
}

/*
 * Audits and applies client API listener configuration versions. Both audit callbacks run the base
 * audit, check engine cardinality for the listener type, then make the listener confirm that any
 * named authentication realm or secure communication profile can be referenced. Activation records
 * the listener's references in those registries, deactivation removes them, and replacement does
 * both in that order.
 */
package com.tibco.ep.ldm.configuration.ldmclientapilistener;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;
import com.tibco.ep.dtm.configuration.hocon.parser.EngineAffinityConfiguration;
import com.tibco.ep.dtm.configuration.hocon.parser.StartupOnlyProcessedConfigurationNotifier;

/**
 * Configuration notifier for the LDM client API listener configuration.
 */
public class ConfigurationNotifier extends StartupOnlyProcessedConfigurationNotifier
{

    public ConfigurationNotifier() {
        super(ConfigurationNotifier.class.getPackage().getName());
    }

    @Override
    public void auditActivate(final Version activating)
            throws ConfigurationException
    {
        super.auditActivate(activating);

        EngineAffinityConfiguration.checkEngineCardinality(
                ClientAPIListener.class, null, 1, activating, null);

        // A version holding no listener yields null, and then nothing is validated.
        ClientAPIListener listener = getInstanceFromVersion(activating, ClientAPIListener.class);
        if (listener != null)
            listener.runtimeValidate();
    }

    @Override
    public void auditReplace(final Version deactivating, final Version activating)
            throws ConfigurationException
    {
        super.auditReplace(deactivating, activating);

        // Unlike the activation audit, this passes the version being replaced to the cardinality
        // check.
        EngineAffinityConfiguration.checkEngineCardinality(
                ClientAPIListener.class, null, 1, activating, deactivating);

        ClientAPIListener listener = getInstanceFromVersion(activating, ClientAPIListener.class);
        if (listener != null)
            listener.runtimeValidate();
    }

    @Override
    public void activated(final Version activated)
    {
        super.activated(activated);
        ClientAPIListener listener = getInstanceFromVersion(activated, ClientAPIListener.class);
        if (listener != null) {
            listener.addReferences();
        }
    }

    @Override
    public void deactivated(final Version deactivated)
    {
        super.deactivated(deactivated);

        ClientAPIListener listener = getInstanceFromVersion(deactivated, ClientAPIListener.class);
        if (listener != null) {
            listener.removeReferences();
        }

    }

    @Override
    public void replaced(final Version deactivated, final Version activated)
    {
        super.replaced(deactivated, activated);

        // The referencer key is built only from group id and kind, so removing first keeps the
        // removal from following an addition made under the same key.
        deactivated(deactivated);
        activated(activated);
    }
}

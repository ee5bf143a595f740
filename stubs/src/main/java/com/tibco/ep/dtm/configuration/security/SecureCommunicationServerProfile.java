// Stand-in for the platform's secure communication server profile.
package com.tibco.ep.dtm.configuration.security;

import com.kabira.platform.switchconfig.ConfigurationException;

public class SecureCommunicationServerProfile {
    public final String name;

    public SecureCommunicationServerProfile(String name) {
        this.name = name;
    }

    public static SecureCommunicationServerProfile get(String name) throws ConfigurationException {
        SecureCommunicationProfileRegistry registry = SecureCommunicationProfileRegistry.getInstance();
        registry.checkIsReferenceable(name);
        return (SecureCommunicationServerProfile) registry.getReferenceable(name).objectContents;
    }
}

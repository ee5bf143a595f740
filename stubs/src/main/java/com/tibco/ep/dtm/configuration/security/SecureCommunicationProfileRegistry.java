// Stand-in for the platform's registry of secure communication profiles.
package com.tibco.ep.dtm.configuration.security;

public final class SecureCommunicationProfileRegistry extends ReferenceableRegistry {
    private static final SecureCommunicationProfileRegistry INSTANCE = new SecureCommunicationProfileRegistry();

    public static SecureCommunicationProfileRegistry getInstance() {
        return INSTANCE;
    }
}

// Stand-in for the platform's registries of named objects that configurations reference.
package com.tibco.ep.dtm.configuration.security;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;
import com.tibco.ep.dtm.configuration.hocon.parser.ConfigurationObjectReferences;

import java.util.HashMap;
import java.util.Map;

public abstract class ReferenceableRegistry {
    private final Map<String, ConfigurationObjectReferences> objects = new HashMap<>();

    public void register(String name, Object object) {
        objects.put(name, new ConfigurationObjectReferences(object));
    }

    public void checkIsReferenceable(String name) throws ConfigurationException {
        if (!objects.containsKey(name)) {
            throw new ConfigurationException(name + " is not registered");
        }
    }

    public ConfigurationObjectReferences getReferenceable(String name) {
        return objects.get(name);
    }

    public void addReferenceFrom(String referencer, Version version, String name) {
        objects.get(name).referencers.put(referencer, version);
    }

    public void removeReferenceFrom(String referencer, String name) {
        objects.get(name).referencers.remove(referencer);
    }
}

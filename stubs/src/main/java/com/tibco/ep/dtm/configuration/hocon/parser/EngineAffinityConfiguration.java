// Stand-in for the platform's check of how many objects of a class the engine may hold.
package com.tibco.ep.dtm.configuration.hocon.parser;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;

import java.util.stream.Stream;

public final class EngineAffinityConfiguration {
    public static void checkEngineCardinality(Class<?> type, Object unused, int max,
            Version activating, Version deactivating) throws ConfigurationException {
        long count = Stream.concat(Stream.of(activating), StartupOnlyProcessedConfigurationNotifier.ACTIVE.stream()
                .filter(version -> version != deactivating)).flatMap(version -> version.objects.stream())
                .filter(type::isInstance).count();
        if (count > max) {
            throw new ConfigurationException(
                    "at most " + max + " " + type.getSimpleName() + " may be active on the engine");
        }
    }
}

// Stand-in for the platform's loading of a HOCON configuration file through its type's schema.
package com.tibco.ep.dtm.configuration.hocon.parser;

import com.kabira.platform.switchconfig.ConfigurationException;
import com.kabira.platform.switchconfig.Version;
import com.tibco.ep.dtm.configuration.hocon.schema.SchemaInfoProvider;
import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigObject;
import com.typesafe.config.ConfigValue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.ServiceLoader;

public final class ConfigurationLoader {
    public static Version load(File file) throws ConfigurationException {
        Config config = ConfigFactory.parseFile(file);
        String type = config.getString("type");
        Version version = new Version(config.getString("name"), type);
        ConfigObject schema = ConfigFactory.parseResources(schemaPath(type)).root();
        for (Map.Entry<String, ConfigValue> object : config.getObject("configuration").entrySet()) {
            ConfigObject kinds = (ConfigObject) schema.get(object.getKey());
            if (kinds == null) {
                throw new ConfigurationException(type + " has no object " + object.getKey());
            }
            try {
                StartupOnlyProcessedConfiguration instance = (StartupOnlyProcessedConfiguration)
                        Class.forName(type + "." + object.getKey()).getDeclaredConstructor().newInstance();
                for (Map.Entry<String, ConfigValue> field : ((ConfigObject) object.getValue()).entrySet()) {
                    ConfigValue kind = kinds.get(field.getKey());
                    Object value = field.getValue().unwrapped();
                    if (kind == null) {
                        throw new ConfigurationException(object.getKey() + " has no field " + field.getKey());
                    }
                    if (!(kind.unwrapped().equals("integer") ? value instanceof Integer : value instanceof String)) {
                        throw new ConfigurationException(field.getKey() + " must be of kind " + kind.unwrapped());
                    }
                    Field target = instance.getClass().getDeclaredField(field.getKey());
                    target.setAccessible(true);
                    target.set(instance, value);
                }
                instance.version = version;
                version.objects.add(instance);
            } catch (ReflectiveOperationException e) {
                throw new ConfigurationException("cannot load " + object.getKey() + ": " + e);
            }
        }
        return version;
    }

    private static String schemaPath(String type) throws ConfigurationException {
        for (SchemaInfoProvider provider : ServiceLoader.load(SchemaInfoProvider.class)) {
            for (String path : provider.getSchemaResourcePaths()) {
                if (path.substring(0, path.lastIndexOf('/')).equals(type.replace('.', '/'))) {
                    return path;
                }
            }
        }
        throw new ConfigurationException("no schema for type " + type);
    }
}

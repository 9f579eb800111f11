// Stand-in for org.bukkit.plugin.ServicesManager: where plug-ins such as Vault's economy register services.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}

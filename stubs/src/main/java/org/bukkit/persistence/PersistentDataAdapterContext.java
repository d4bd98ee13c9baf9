// Stand-in for the Paper server API.
package org.bukkit.persistence;

public interface PersistentDataAdapterContext {
}

// Stand-in for Aergia.
package de.erethon.aergia.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class UIParts implements Iterable<UIComponent> {

    private final List<UIComponent> components = new ArrayList<>();

    public void add(UIComponent component) {
        components.add(component);
    }

    public @Nullable UIComponent getById(String id) {
        return components.stream().filter(c -> c.getId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Iterator<UIComponent> iterator() {
        return components.iterator();
    }
}

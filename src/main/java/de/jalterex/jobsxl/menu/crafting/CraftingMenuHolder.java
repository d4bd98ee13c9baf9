/*
 * Describes one crafting station: a core block material, the slot layout of its menu and block
 * conditions stacked at vertical offsets around the core. isConditioned decides whether a placed
 * block forms such a station. openMenu records this holder in the user's crafting cache, then
 * routes the user either to recipe selection or straight to a CraftingMenu. serialize and
 * deserialize convert to and from a configuration map; deserialize logs and returns null on the
 * first invalid entry instead of building a partial holder.
 */
package de.jalterex.jobsxl.menu.crafting;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.Util;
import de.jalterex.jobsxl.util.vignette.api.InventoryGUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CraftingMenuHolder implements ConfigurationSerializable {

    private final String id;
    private final String displayName;
    private final Material coreMaterial;
    private final CraftingMenuLayout menuLayout;
    /**
     * The key is a vertical offset from the core block; each condition in its list demands one
     * further block of its material at that height.
     */
    private final Map<Integer, List<LocationCondition>> conditions; // yAxisShift to chain:[material]

    public CraftingMenuHolder(String id, String displayName, Material coreMaterial, CraftingMenuLayout menuLayout) {
        this(id, displayName, coreMaterial, menuLayout, new HashMap<>());
    }

    public CraftingMenuHolder(String id, String displayName, Material coreMaterial, CraftingMenuLayout menuLayout, Map<Integer, List<LocationCondition>> conditions) {
        this.id = id;
        this.displayName = displayName;
        this.coreMaterial = coreMaterial;
        this.menuLayout = menuLayout;
        this.conditions = conditions;
    }

    /**
     * Adding an equal condition twice keeps two entries, and isConditioned then needs two
     * different matching blocks for them.
     */
    public void addCondition(int y, LocationCondition condition) {
        conditions.putIfAbsent(y, new ArrayList<>());

        conditions.get(y).add(condition);
    }

    /**
     * An unknown offset is ignored and only the first equal entry is removed; an emptied list
     * stays in the map and then demands nothing.
     */
    public void removeCondition(int y, LocationCondition condition) {
        if (!conditions.containsKey(y)) return;

        conditions.get(y).remove(condition);
    }

    public boolean isConditioned(Block block) {
        if (coreMaterial != block.getType()) return false;

        final Location location = block.getLocation();

        // Each offset is checked on its own copy of the core location; an empty map means the core
        // material alone decides.
        for (int y : conditions.keySet()) {
            final Location toCheck = location.clone().add(0, y, 0);
            final List<LocationCondition> conditionList = conditions.get(y);
            // Blocks already claimed on this level are excluded for later conditions, so two STONE
            // conditions with shift 1 need two distinct stone neighbours one block away; the list
            // starts fresh for each level.
            final List<Location> matchingLocations = new ArrayList<>();

            for (LocationCondition condition : conditionList) {
                final Location conditioned = condition.isConditioned(toCheck, matchingLocations);

                // One unmet condition rejects the whole structure.
                if (conditioned == null) return false;

                matchingLocations.add(conditioned);
            }
        }
        return true;
    }

    public InventoryGUI openMenu(Player viewer) {
      return openMenu(viewer, null);
    }

  public InventoryGUI openMenu(Player viewer, JobRecipe selection) {
    return openMenu(JobsXL.inst().getUserCache().getByPlayer(viewer), selection);
  }

    public InventoryGUI openMenu(User user) {
      return openMenu(user, null);
    }

  public InventoryGUI openMenu(User user, JobRecipe selection) {
    // The holder is stored before anything opens, because RecipeSelectionMenu reads it in its
    // constructor for the title and later for its back button; without this step getLastMenuHolder
    // would hold no station or a stale one.
    user.getCraftingCache().setLastMenuHolder(this);

    if (selection == null) {
        return new RecipeSelectionMenu(user, menuLayout).open(user);
    }
    return new CraftingMenu(displayName, menuLayout, user, selection).open(user);
  }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public CraftingMenuLayout getMenuLayout() {
        return menuLayout;
    }

    public Material getCoreMaterial() {
        return coreMaterial;
    }

    public Map<Integer, List<LocationCondition>> getConditions() {
        return conditions;
    }

    @Override
    public @NotNull Map<String, Object> serialize() {
        final Map<String, Object> serialized = new HashMap<>();

        serialized.put("id", id);
        serialized.put("displayName", displayName);
        // The layout is stored by id only, so deserialize can restore it only once that id is
        // known to the layout container.
        serialized.put("menuLayout", menuLayout.id());
        serialized.put("coreMaterial", coreMaterial.name());

        final Map<String, Object> serializedConditions = new HashMap<>();

        // Inside the lambda, conditions is the list for one offset. Conditions are regrouped by
        // shift: offset 1 with STONE at shift 2 and OAK_LOG at shift 2 becomes "1": {2: [STONE,
        // OAK_LOG]}.
        conditions.forEach((yAxis, conditions) -> {
            final Map<Integer, List<String>> conditionsMap = new HashMap<>();

            for (LocationCondition condition : conditions) {
                final int shift = condition.shift();

                conditionsMap.putIfAbsent(shift, new ArrayList<>(4));
                conditionsMap.get(shift).add(condition.material().name());
            }
            serializedConditions.put(Integer.toString(yAxis), conditionsMap);
        });
        serialized.put("conditions", serializedConditions);
        return serialized;
    }

    public static CraftingMenuHolder deserialize(Map<String, Object> serialized) {
        final String id = (String) serialized.get("id");
        final String displayName = (String) serialized.get("displayName");

        // load the core material
        final String materialName = (String) serialized.get("coreMaterial");
        // Material names are upper-cased first, so lowercase ids in the file still resolve.
        final Material coreMaterial = Material.getMaterial(materialName.toUpperCase());

        if (coreMaterial == null) {
            ConsoleUtil.log("Material with id '" + materialName + "' was not found");
            return null;
        }

        final String layoutId = (String) serialized.get("menuLayout");
        final CraftingMenuLayout menuLayout = JobsXL.inst().getCraftingMenuLayoutContainer().getById(layoutId);

        if (menuLayout == null) {
            ConsoleUtil.log("MenuLayout with id '" + layoutId + "' was not found");
            return null;
        }

        final Map<Integer, List<LocationCondition>> conditions = new HashMap<>();
        final Object conditionsObject = serialized.get("conditions");

        // A holder without a conditions section gets an empty, still-mutable map via the short
        // constructor.
        if (conditionsObject == null) {
            return new CraftingMenuHolder(id, displayName, coreMaterial, menuLayout);
        }
        final Map<String, Object> serializedConditions = Util.getMap(conditionsObject, "conditions");

        // load each y axis of the conditions
        for (String key : serializedConditions.keySet()) {
            final int yAxis;

            try {
                yAxis = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                ConsoleUtil.log("Couldn't load conditions for Y axis " + key + ": " + key + " is no number");
                return null;
            }

            final List<LocationCondition> conditionList = new ArrayList<>();
            final Map<String, Object> conditionMap = Util.getMap(serializedConditions.get(key) ,key);

            // load each shift of the materials
            for (String shiftKey : conditionMap.keySet()) {
                final int shift;

                try {
                    shift = Integer.parseInt(shiftKey);
                } catch (NumberFormatException e) {
                    ConsoleUtil.log("Couldn't load materials for '" + shiftKey + "': " + shiftKey + " is no number");
                    return null;
                }
                final List<String> serializedMaterials = Util.getStringList(conditionMap.get(shiftKey));

                if (serializedMaterials.isEmpty()) {
                    ConsoleUtil.log("Couldn't load materials for '" + shiftKey + "': No materials found");
                    return null;
                }

                // One to four materials per shift are accepted; a single shift offers only four
                // positions on a level, so more conditions of that shift could never all match
                // together.
                if (serializedMaterials.size() > 4) {
                    ConsoleUtil.log("Couldn't load materials for '"  + shiftKey + "': Too many materials found");
                    return null;
                }

                // load each material of this shift.
                for (String materialId : serializedMaterials) {
                    final Material material = Material.getMaterial(materialId.toUpperCase());

                    if (material == null) {
                        ConsoleUtil.log("Material with id '" + materialId + "' was not found");
                        return null;
                    }
                    // Each material becomes its own condition, so a shift group is flattened here
                    // and rebuilt by serialize.
                    conditionList.add(new LocationCondition(shift, material));
                }
            }
            conditions.put(yAxis, conditionList);
        }
        return new CraftingMenuHolder(id, displayName, coreMaterial, menuLayout, conditions);
    }
}

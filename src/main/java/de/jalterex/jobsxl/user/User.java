/*
 * Per-player state: wraps a UserData file loaded by UUID and exposes messaging, sounds, job
 * changes and the unlocked recipe ids. Job level and exp calls delegate to the active PlayerJob
 * and return false when there is none. Both constructors, and each job change not rejected by
 * data.setJob, rerun updateUnlockedRecipes. That method compares every registered recipe's
 * isConditioned result with the stored ids, locks recipes that no longer apply and unlocks
 * level-unlockable ones that do. Chat and sound output is dropped while the player is offline.
 */
package de.jalterex.jobsxl.user;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.data.JobRecipeManager;
import de.jalterex.jobsxl.job.ExperienceGainReason;
import de.jalterex.jobsxl.job.Job;
import de.jalterex.jobsxl.job.LevelChangeReason;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.menu.crafting.CraftingCache;
import de.jalterex.jobsxl.recipe.UnlockRecipeReason;
import de.jalterex.jobsxl.recipe.recipe.JobRecipe;
import de.jalterex.jobsxl.user.event.UserJobChangeEvent;
import de.jalterex.jobsxl.user.event.UserUnlockRecipeEvent;
import de.jalterex.jobsxl.util.ConsoleUtil;
import de.jalterex.jobsxl.util.JDebugLevel;
import de.jalterex.jobsxl.util.JobUtil;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.bedrock.config.Message;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class User extends UserBase {

    private final UserData data;

    /**
     * Starts null and is only stored and returned by this class.
     */
    private Job jobSelectionCache = null;
    private final CraftingCache craftingCache = new CraftingCache();

    /**
     * This method creates a new object for the given player.
     *
     * @param player the bukkit player
     */
    public User(@NotNull Player player) {
        super(player.getUniqueId(), player);

        ConsoleUtil.debug(JDebugLevel.INFO, "Loading user " + player.getName()
                + " (" + player.getUniqueId() + ")...");

        // The data must be loaded before updateUnlockedRecipes, which reads the active job and the
        // unlocked ids from it. The last name is refreshed from the online player.
        data = new UserData(JobsXL.getFile(uuid));
        data.setLastName(player.getName());

        updateUnlockedRecipes();
    }

    /**
     * This method creates a new object for the given uuid.
     *
     * @param uuid the uuid
     */
    public User(@NotNull UUID uuid) {
        super(uuid);

        if (isOnline()) {
            ConsoleUtil.debug(JDebugLevel.INFO, "Loading user "
                    + player.getName() + " (" + uuid + ")...");
        } else {
            ConsoleUtil.debug(JDebugLevel.INFO, "Loading user " + uuid + "...");
        }

        // Unlike the player constructor, this one does not set the last name, so getLastName
        // returns whatever the data file holds.
        data = new UserData(JobsXL.getFile(uuid));

        updateUnlockedRecipes();
    }

    @Override
    public void saveUser() {
        if (isOnline()) {
            ConsoleUtil.debug(JDebugLevel.INFO, "Saving user "
                    + getLastName() + " (" + uuid + ")...");
        } else {
            ConsoleUtil.debug(JDebugLevel.INFO, "Saving user " + uuid + "...");
        }

        data.serialize();
    }

    // ------------------------------------------------------------------------
    // MESSAGE
    // ------------------------------------------------------------------------

    public void sendMessage(String msg) {
        sendMessage(msg, false);
    }

    public void sendMessage(String msg, boolean prefix) {
        sendMessage(MessageUtil.parse(msg), prefix);
    }

    public void sendMessage(Component msg) {
        sendMessage(msg, false);
    }

    public void sendMessage(Component msg, boolean prefix) {
        // A prefixed component message is appended to the prefix component; the Message overloads
        // below concatenate strings instead.
        if (isOnline()) MessageUtil.sendMessage(player, prefix ? JTranslation.PREFIX_CHAT.message().append(msg) : msg);
    }

    public void sendMessage(Message msg) {
        sendMessage(msg, false);
    }

    public void sendMessage(Message msg, boolean prefix) {
        if (isOnline()) MessageUtil.sendMessage(player, prefix ? JTranslation.PREFIX_CHAT.getMessage() + msg.getMessage() : msg.getMessage());
    }

    public void sendMessage(Message msg, String... args) {
        sendMessage(msg, false, args);
    }

    public void sendMessage(Message msg, boolean prefix, String... args) {
        // args are filled in through msg.getMessage(args) before the optional prefix is prepended.
        if (isOnline()) MessageUtil.sendMessage(player, prefix ? JTranslation.PREFIX_CHAT.getMessage() + msg.getMessage(args) : msg.getMessage(args));
    }

    // ------------------------------------------------------------------------
    // SOUNDS
    // ------------------------------------------------------------------------

    public void playSound(Sound sound) {
        playSound(sound, 1f);
    }

    public void playSound(Sound sound, float volume) {
        playSound(sound, volume, 1f);
    }

    public void playSound(Sound sound, float volume, float pitch) {
        // The sound plays at the player's own location; the shorter overloads default volume and
        // pitch to 1.
        if (isOnline()) player.playSound(player.getLocation(), sound, volume, pitch);
    }

    // ------------------------------------------------------------------------
    // JOBS
    // ------------------------------------------------------------------------

    public boolean setLevel(int newLevel, LevelChangeReason reason) {
        // hasActiveJob short-circuits, so with no active job these methods return false without
        // touching any job.
        return hasActiveJob() && data.getActiveJob().setLevel(this, newLevel, reason);
    }

    public boolean levelUp(LevelChangeReason reason) {
        return hasActiveJob() && data.getActiveJob().levelUp(this, reason);
    }

    public boolean addExp(int exp, ExperienceGainReason reason) {
        return hasActiveJob() && data.getActiveJob().addExp(this, exp, reason);
    }

    public PlayerJob setJob(@Nullable Job job) {
        // The old name is read before data.setJob replaces the active job, so the debug line can
        // show both names.
        String oldJobName = JobUtil.getJobName(getActiveJob());
        PlayerJob playerJob = data.setJob(job);

        // A null PlayerJob for a non-null job returns early, with no event, log, recipe update or
        // message. A null job means a change to jobless, and the method continues.
        if (playerJob == null && job != null) {
            return null;
        }

        new UserJobChangeEvent(this, playerJob).callEvent();
        ConsoleUtil.debug(JDebugLevel.JOB_CHANGE, "User '" + getLastName() + "' changed job from '"
                + oldJobName + "' to '" + JobUtil.getJobName(job) + "'");
        // Recipes are recomputed after the change so locks and unlocks follow the new job. For a
        // jobless user, updateUnlockedRecipes returns at once and keeps the stored ids.
        updateUnlockedRecipes();

        sendMessage(JTranslation.INFO_CHANGED_JOB, true, job == null
                ? JTranslation.GENERAL_JOBLESS.getMessage() : job.getDisplayName());

        return playerJob;
    }

    // ------------------------------------------------------------------------
    // RECIPES
    // ------------------------------------------------------------------------

    public void updateUnlockedRecipes() {
        PlayerJob job = getActiveJob();
        // With no active job, nothing is locked or unlocked, and the stored ids stay as they are.
        if (job == null) return;

        JobRecipeManager jobRecipeManager = JobsXL.inst().getJobRecipeManager();
        List<JobRecipe> existingRecipes = jobRecipeManager.getRecipes();

        // conditionedRecipes is built from the recipes registered in JobRecipeManager before any
        // lock or unlock happens.
        List<JobRecipe> conditionedRecipes = existingRecipes.stream()
                .filter(recipe -> recipe.isConditioned(this))
                .collect(Collectors.toList());

        // Stored ids with no registered recipe are not in unlockedRecipes, so this pass never
        // locks them.
        List<Integer> unlockedRecipeIds = data.getUnlockedRecipes();
        List<JobRecipe> unlockedRecipes = existingRecipes.stream()
                .filter(recipe -> unlockedRecipeIds.contains(recipe.getId()))
                .collect(Collectors.toList());

        // remove recipes which one is not allowed
        for (JobRecipe recipe : unlockedRecipes) {
            if (!recipe.isConditioned(this)) {
                lockRecipe(recipe);
            }
        }

        // add recipes which one is allowed
        for (JobRecipe recipe : conditionedRecipes) {
            // Recipes with unlockThroughLevel false are kept if already unlocked and still
            // conditioned, but this pass never adds them. Example: a conditioned recipe with the
            // flag set that is not yet stored gets unlocked with reason OUTDATED_LIST. If it is
            // already stored, unlockRecipe returns false and nothing happens.
            if (!recipe.isUnlockThroughLevel()) {
                continue;
            }
            unlockRecipe(recipe, UnlockRecipeReason.OUTDATED_LIST);
        }
    }

    /**
     * Locks the specified {@link JobRecipe} for this user.
     *
     * @param recipe to lock
     * @return {@code true} when the recipe could get locked
     */
    public boolean lockRecipe(JobRecipe recipe) {
        return lockRecipe(recipe.getId());
    }

    public boolean lockRecipe(int id) {
        // An id that is not unlocked returns false, so a second lock of the same id changes
        // nothing.
        if (!data.getUnlockedRecipes().contains(id)) {
            return false;
        }

        if (isOnline()) {
            ConsoleUtil.debug(JDebugLevel.RECIPE, "User " + getLastName() + " (" + uuid + ") locked recipe " + id);
        } else {
            ConsoleUtil.debug(JDebugLevel.RECIPE, "User " + uuid + " locked recipe " + id);
        }

        // The Integer cast selects List.remove(Object), which removes the value id rather than the
        // element at index id. For ids [7, 3], locking 3 leaves [7].
        data.getUnlockedRecipes().remove((Integer) id);
        return true;
    }

    /**
     * Unlocks the specified {@link JobRecipe} for this user.
     *
     * @param recipe to unlock
     * @param reason why the recipe has been unlocked
     * @return {@code true} when the recipe could get unlocked
     */
    public boolean unlockRecipe(JobRecipe recipe, UnlockRecipeReason reason) {
        return unlockRecipe(recipe.getId(), reason);
    }

    public boolean unlockRecipe(int id, UnlockRecipeReason reason) {
        // An already unlocked id returns false without firing UserUnlockRecipeEvent, so repeated
        // updateUnlockedRecipes passes do not fire the event again.
        if (data.getUnlockedRecipes().contains(id)) {
            return false;
        }

        // The event is called before the id is added to the stored list.
        new UserUnlockRecipeEvent(this, id, reason).callEvent();

        if (isOnline()) {
            ConsoleUtil.debug(JDebugLevel.RECIPE, "User " + getLastName() + " (" + uuid + ") unlocked recipe " + id);
        } else {
            ConsoleUtil.debug(JDebugLevel.RECIPE, "User " + uuid + " unlocked recipe " + id);
        }

        data.getUnlockedRecipes().add(id);
        return true;
    }

    public Job getJobSelectionCache() {
        return jobSelectionCache;
    }

    public void setJobSelectionCache(Job jobSelectionCache) {
        this.jobSelectionCache = jobSelectionCache;
    }

    public CraftingCache getCraftingCache() {
        return craftingCache;
    }

    // ------------------------------------------------------------------------
    // FINDER
    // ------------------------------------------------------------------------

    public String getLastName() {
        return data.getLastName();
    }

    public boolean hasActiveJob() {
        return data.getActiveJob() != null;
    }

    @Nullable
    public PlayerJob getActiveJob() {
        return data.getActiveJob();
    }

    public UserData getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Users are equal when their UUIDs match, so two instances for the same player compare
        // equal.
        if (obj instanceof User other) {
            return uuid.equals(other.getUniqueId());
        }

        return false;
    }
}

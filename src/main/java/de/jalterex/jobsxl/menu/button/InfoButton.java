/*
 * Button describing a player's current job that opens the info menu when clicked. The item is
 * built once at construction, so its lore shows level and experience as they were then and does
 * not change while the menu stays open.
 */
package de.jalterex.jobsxl.menu.button;

import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.job.PlayerJob;
import de.jalterex.jobsxl.menu.JInfoMenu;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.component.InventoryButton;

import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InfoButton extends InventoryButton {

    public InfoButton(PlayerJob job) {
        super(buildItemStack(job));

        setInteractionListener(i -> new JInfoMenu(i.getPlayer()).open(i.getPlayer()));
    }

    public static ItemStack buildItemStack(PlayerJob job) {
        ItemStack itemStack;
        ItemMeta meta;
        // A null job gives plain paper with only the no-information line.
        if (job == null) {
            itemStack = new ItemStack(Material.PAPER);
            meta = itemStack.getItemMeta();
            meta.displayName(JTranslation.BUTTON_INFO_TITLE.nonItalic());
            meta.lore(Arrays.asList(JTranslation.BUTTON_INFO_NO_INFORMATION_AVAILABLE.asLore()));
        } else {
            itemStack = new ItemStack(job.getIcon());
            meta = itemStack.getItemMeta();
            meta.displayName(JTranslation.BUTTON_INFO_TITLE.nonItalic());

            // Zero missing levels shows the maximum label. Otherwise the count is shown, so level
            // 3 with 2 missing reads 3 followed by 2 and the remain label in parentheses.
            int missingLevels = job.getMissingLevels();
            // The experience line adds either the maximum label or the required experience still
            // to gain.
            List<Component> lore = Arrays.asList(
                    MessageUtil.parse("<!i>&e" + JTranslation.GENERAL_JOB + ": &6" + job.getDisplayName()),
                    MessageUtil.parse("<!i>&e" + JTranslation.GENERAL_LEVEL + ": &7" + job.getLevel() + (missingLevels == 0 ? " (" + JTranslation.GENERAL_MAXIMUM + ")" : " (" + missingLevels + " " + JTranslation.GENERAL_REMAIN + ")")),
                    MessageUtil.parse("<!i>&e" + JTranslation.GENERAL_EXPERIENCE + ": &7" + job.getExp() + "xp (" + (job.isMaxLevel() ? JTranslation.GENERAL_MAXIMUM : job.getRequiredExp() + "xp " + JTranslation.GENERAL_REMAIN) + ")")
            );
            meta.lore(lore);
        }
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}

/*
 * Base for the plugin's menus. It prefixes the title with the menu prefix, binds the menu to a
 * User and installs a 27-slot JLayout. A default back button goes in the last slot, and subclasses
 * may overwrite it or replace the whole layout.
 */
package de.jalterex.jobsxl.menu;

import de.jalterex.jobsxl.JobsXL;
import de.jalterex.jobsxl.data.JTranslation;
import de.jalterex.jobsxl.menu.button.BackButton;
import de.jalterex.jobsxl.user.User;
import de.jalterex.jobsxl.util.bedrock.chat.MessageUtil;
import de.jalterex.jobsxl.util.vignette.api.SingleInventoryGUI;

import org.bukkit.entity.Player;

public class UserMenu extends SingleInventoryGUI {

    /**
     * Package-private so subclasses in this package can place buttons and swap the layout
     * directly.
     */
    User user;
    JLayout layout;

    public UserMenu(String title, Player player) {
        this(title, JobsXL.inst().getUserCache().getByPlayer(player));
    }

    public UserMenu(String title, User user) {
        super(JTranslation.PREFIX_MENU.message().append(MessageUtil.parse(title)));
        this.user = user;
        this.layout = new JLayout(this, 27);
        setLayout(layout);

        // Slot 26 is the last slot of the 27-slot layout. Subclasses that set their own button
        // there overwrite this one.
        layout.set(26, new BackButton());
    }

    public SingleInventoryGUI open(User user) {
        return open(user.getPlayer());
    }

    public User getUser() {
        return this.user;
    }
}

// Stand-in for the Bukkit server API: a player gets exhausted for a reason.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityExhaustionEvent extends EntityEvent {
    public enum ExhaustionReason {
        SPRINT
    }

    private final ExhaustionReason exhaustionReason;

    public EntityExhaustionEvent(Player player, ExhaustionReason exhaustionReason) {
        super(player);
        this.exhaustionReason = exhaustionReason;
    }

    @Override
    public Player getEntity() {
        return (Player) entity;
    }

    public ExhaustionReason getExhaustionReason() {
        return exhaustionReason;
    }
}

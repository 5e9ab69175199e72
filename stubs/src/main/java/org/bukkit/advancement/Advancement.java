// Stand-in for the Bukkit server API: an advancement and its criteria.
package org.bukkit.advancement;

import java.util.Collection;

public class Advancement {
    private final Collection<String> criteria;

    public Advancement(Collection<String> criteria) {
        this.criteria = criteria;
    }

    public Collection<String> getCriteria() {
        return criteria;
    }
}

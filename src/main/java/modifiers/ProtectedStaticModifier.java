/*
 * Provides one shared Modifier instance, created in the static block, whose group is
 * ModifierGroup.Group.INSTANCE and whose name reads as the keyword protected followed by a block
 * comment.
 */
package modifiers;

import declarations.Modifier;
import declarations.ModifierGroup;

/* `protected static` */
public final class ProtectedStaticModifier extends Modifier {
    public static final ProtectedStaticModifier INSTANCE;

    @Override
    public Modifier getGroup() {
        return ModifierGroup.Group.INSTANCE;
    }

    @Override
    public String getName() {
        return "protected/*protected static*/";
    }

    private ProtectedStaticModifier() {
        super("protected_static", true);
    }

    static {
        ProtectedStaticModifier protected_static_modifier = new ProtectedStaticModifier();
        INSTANCE = protected_static_modifier;
    }
}

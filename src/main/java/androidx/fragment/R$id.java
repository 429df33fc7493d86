/*
 * Exposes three fixed int identifiers as public static constants.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131362344;
    public static final int special_effects_controller_view_tag = 2131363501;
    public static final int visible_removing_fragment_view_tag = 2131364389;

    /**
     * Private, so the class is never instantiated outside itself.
     */
    private R$id() {
    }
}

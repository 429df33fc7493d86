/*
 * Maps each string-resource name to an int ID that Android lookups such as Context.getString take
 * in place of the text.
 */
package androidx.appcompat;

public final class R$string {
   /**
    * These are compile-time constants, so javac copies each value into the classes that read it,
    * and a changed number reaches callers only once they are recompiled.
    */
   public static final int abc_action_bar_home_description = 2131952146;
   public static final int abc_action_bar_up_description = 2131952147;
   public static final int abc_action_menu_overflow_description = 2131952148;
   public static final int abc_action_mode_done = 2131952149;
   public static final int abc_activity_chooser_view_see_all = 2131952150;
   public static final int abc_activitychooserview_choose_application = 2131952151;
   public static final int abc_capital_off = 2131952152;
   public static final int abc_capital_on = 2131952153;
   public static final int abc_menu_alt_shortcut_label = 2131952154;
   public static final int abc_menu_ctrl_shortcut_label = 2131952155;
   public static final int abc_menu_delete_shortcut_label = 2131952156;
   public static final int abc_menu_enter_shortcut_label = 2131952157;
   public static final int abc_menu_function_shortcut_label = 2131952158;
   public static final int abc_menu_meta_shortcut_label = 2131952159;
   public static final int abc_menu_shift_shortcut_label = 2131952160;
   public static final int abc_menu_space_shortcut_label = 2131952161;
   public static final int abc_menu_sym_shortcut_label = 2131952162;
   public static final int abc_prepend_shortcut_label = 2131952163;
   public static final int abc_search_hint = 2131952164;
   public static final int abc_searchview_description_clear = 2131952165;
   public static final int abc_searchview_description_query = 2131952166;
   public static final int abc_searchview_description_search = 2131952167;
   public static final int abc_searchview_description_submit = 2131952168;
   public static final int abc_searchview_description_voice = 2131952169;
   public static final int abc_shareactionprovider_share_with = 2131952170;
   public static final int abc_shareactionprovider_share_with_application = 2131952171;
   public static final int abc_toolbar_collapse_description = 2131952172;
   /**
    * Unlike the block above, which runs from 2131952146 to 2131952172 in steps of one, this value
    * stands apart, though every field here still holds a distinct number.
    */
   public static final int search_menu_title = 2131952595;

   /**
    * The private constructor stops anyone from creating an instance, so the constants are read
    * only as static fields.
    */
   private R$string() {
   }
}

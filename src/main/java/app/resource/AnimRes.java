/*
 * Re-exports the app's animator resource identifiers from the generated R class as public static
 * int fields of a holder class in app.resource. Each field copies the R.animator field that has
 * the same name. Most fields take their value in their declaration. The last two are blank finals
 * that get theirs in the static block, which the JVM runs once when the class is first
 * initialized. Fields stay in ASCII name order, from design_ through mtrl_, so a new one goes
 * where its name sorts.
 */
package app.resource;

import com.talbevel.app.R;

/**
 * Abstract so it cannot be instantiated with new; it declares no instance members, only static
 * fields.
 */
public abstract class AnimRes {
	
	/**
	 * If the R.animator fields are compile-time constants, this initializer is a constant
	 * expression. The number is then copied into every class that reads the field, so those
	 * readers need recompiling when resource ids change. In that case, reading it also does not
	 * initialize this class.
	 */
	public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
	public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
	public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
	public static final int fragment_close_enter = R.animator.fragment_close_enter;
	public static final int fragment_close_exit = R.animator.fragment_close_exit;
	public static final int fragment_fade_enter = R.animator.fragment_fade_enter;
	public static final int fragment_fade_exit = R.animator.fragment_fade_exit;
	public static final int fragment_open_enter = R.animator.fragment_open_enter;
	public static final int fragment_open_exit = R.animator.fragment_open_exit;
	public static final int m3_appbar_state_list_animator = R.animator.m3_appbar_state_list_animator;
	public static final int m3_btn_elevated_btn_state_list_anim = R.animator.m3_btn_elevated_btn_state_list_anim;
	public static final int m3_btn_state_list_anim = R.animator.m3_btn_state_list_anim;
	public static final int m3_card_elevated_state_list_anim = R.animator.m3_card_elevated_state_list_anim;
	public static final int m3_card_state_list_anim = R.animator.m3_card_state_list_anim;
	public static final int m3_chip_state_list_anim = R.animator.m3_chip_state_list_anim;
	public static final int m3_elevated_chip_state_list_anim = R.animator.m3_elevated_chip_state_list_anim;
	public static final int m3_extended_fab_change_size_collapse_motion_spec = R.animator.m3_extended_fab_change_size_collapse_motion_spec;
	public static final int m3_extended_fab_change_size_expand_motion_spec = R.animator.m3_extended_fab_change_size_expand_motion_spec;
	public static final int m3_extended_fab_hide_motion_spec = R.animator.m3_extended_fab_hide_motion_spec;
	public static final int m3_extended_fab_show_motion_spec = R.animator.m3_extended_fab_show_motion_spec;
	public static final int m3_extended_fab_state_list_animator = R.animator.m3_extended_fab_state_list_animator;
	public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
	public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
	public static final int mtrl_card_state_list_anim = R.animator.mtrl_card_state_list_anim;
	public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
	public static final int mtrl_extended_fab_change_size_collapse_motion_spec = R.animator.mtrl_extended_fab_change_size_collapse_motion_spec;
	public static final int mtrl_extended_fab_change_size_expand_motion_spec = R.animator.mtrl_extended_fab_change_size_expand_motion_spec;
	public static final int mtrl_extended_fab_hide_motion_spec = R.animator.mtrl_extended_fab_hide_motion_spec;
	public static final int mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
	public static final int mtrl_extended_fab_state_list_animator = R.animator.mtrl_extended_fab_state_list_animator;
	public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
	public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
	/**
	 * These two are blank finals set in the static block, so unlike the fields above they are not
	 * compile-time constants. Callers read them at run time, which initializes this class, and
	 * they cannot serve as switch case labels or annotation values.
	 */
	public static final int mtrl_fab_transformation_sheet_collapse_spec;
	public static final int mtrl_fab_transformation_sheet_expand_spec;

	static {
		// Each blank final must be assigned exactly once in this block or the class will not
		// compile. The block runs after every field initializer above. Anything that reads these
		// two fields while initialization is still under way sees 0, which Android treats as no
		// resource.
		mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
		mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;
	}
}

/*
 * Gathers the layout view ids that the screens and tests look up into one class, so callers write
 * ViewIds.x where they would otherwise write R.id.x. Nothing is computed here: each field copies
 * the generated R.id value of the same name when the class initializes, and the names are kept
 * exactly as the resource names spell them.
 */
package app;

import com.galvarix.statussaver.R;

/* The view ids the screens look up, one name each. */
public final class ViewIds {
    /**
     * Each value is the unchanged resource id, so findViewById with it returns null when the
     * inflated layout has no view of that id.
     */
    public static final int action_no = R.id.action_no;
    public static final int action_rate_us = R.id.action_rate_us;
    public static final int banner_adcontainer = R.id.banner_adcontainer;
    public static final int btn_allow = R.id.btn_allow;
    public static final int btn_back = R.id.btn_back;
    public static final int btn_business_status = R.id.btn_business_status;
    public static final int btn_delete = R.id.btn_delete;
    public static final int btn_privacy = R.id.btn_privacy;
    public static final int btn_rate_us = R.id.btn_rate_us;
    public static final int btn_repost = R.id.btn_repost;
    public static final int btn_save = R.id.btn_save;
    public static final int btn_share = R.id.btn_share;
    public static final int btn_share_status = R.id.btn_share_status;
    public static final int btn_statuses = R.id.btn_statuses;
    public static final int drawer_layout = R.id.drawer_layout;
    /**
     * The tests look up img_download on the main screen's action bar view, where a click copies
     * the selected statuses into the save folder.
     */
    public static final int img_download = R.id.img_download;
    public static final int img_preview = R.id.img_preview;
    public static final int img_repost = R.id.img_repost;
    public static final int img_select_all = R.id.img_select_all;
    public static final int img_setting = R.id.img_setting;
    public static final int img_share = R.id.img_share;
    public static final int img_whatsapp = R.id.img_whatsapp;
    public static final int iv_save_download = R.id.iv_save_download;
    public static final int iv_save_repost = R.id.iv_save_repost;
    public static final int iv_save_select_all = R.id.iv_save_select_all;
    public static final int iv_save_share = R.id.iv_save_share;
    public static final int iv_video_download = R.id.iv_video_download;
    public static final int iv_video_repost = R.id.iv_video_repost;
    public static final int iv_video_select_all = R.id.iv_video_select_all;
    public static final int iv_video_share = R.id.iv_video_share;
    public static final int layoutAdsContainer = R.id.layoutAdsContainer;
    public static final int layout_actionbar = R.id.layout_actionbar;
    public static final int layout_exit = R.id.layout_exit;
    public static final int layout_img_actionbar = R.id.layout_img_actionbar;
    public static final int layout_save_actionbar = R.id.layout_save_actionbar;
    public static final int layout_video_actionbar = R.id.layout_video_actionbar;
    public static final int playerView = R.id.playerView;
    public static final int rv_image = R.id.rv_image;
    public static final int tabLayout = R.id.tabLayout;
    public static final int toolbar = R.id.toolbar;
    /**
     * txt_no_status is looked up next to a tab's grid; MainScreenTest expects it visible with "No
     * Status Available" when the grid has no items.
     */
    public static final int txt_no_status = R.id.txt_no_status;
    public static final int txt_save = R.id.txt_save;
    public static final int txt_seletion = R.id.txt_seletion;
    public static final int txt_time_retention = R.id.txt_time_retention;
    public static final int txt_title_ac = R.id.txt_title_ac;
    public static final int txt_video = R.id.txt_video;
    /**
     * viewPager is the main screen's tab pager and view_pager_preview the pager of the preview
     * screens, which read their current page from it.
     */
    public static final int viewPager = R.id.viewPager;
    public static final int view_pager_preview = R.id.view_pager_preview;
}
